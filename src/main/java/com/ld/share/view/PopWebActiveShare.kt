package com.ld.share.view

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.webkit.WebView
import com.ld.share.databinding.PopWebActiveShareBinding
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R as CommonR
import com.ld.common.server.IWelfareServer
import com.ld.share.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import app.log.ServiceLocator
import share2.FacebookShareStrategy
import share2.LineShareStrategy
import app.util.BusinessKit
import app.util.ClipboardUtils
import java.util.Locale

public class PopWebActiveShare(context: Context, private val webView: WebView, private val content: String, private val url: String) :
    BottomPopupView(context) {

    companion object {
        @JvmField
        var lastMills = 0L

        /** Closing the sheet shares nothing. */
        @JvmStatic
        fun onCloseClick(pop: PopWebActiveShare, v: android.view.View) = pop.dismiss()

        /** The share that runs once the sheet has dismissed after the reward id was registered. */
        @JvmStatic
        fun handlePostedAction(platform: Int, pop: PopWebActiveShare) = pop.shareOnPlatform(platform)

        /** The share buttons: Facebook and Line share with a reward id, copy link copies the text. */
        @JvmStatic
        fun handleClick(pop: PopWebActiveShare, v: android.view.View) {
            when (v.id) {
                R.id.llFacebook -> pop.regShareReward(1)
                R.id.llLine -> pop.regShareReward(2)
                R.id.llcopylink -> {
                    // The copy runs only once the popup has finished dismissing.
                    pop.dismissWith { runDelayed(pop) }
                }
            }
        }

        /** The copy link's action, once the popup is gone. */
        @JvmStatic
        fun runDelayed(pop: PopWebActiveShare) {
            // The copied text is the content, one space, then the url.
            val copyValue = "${pop.content} ${pop.url}"
            ClipboardUtils.copyText(pop.context, copyValue)
        }

        /**
         * Opens the share sheet for a web activity page; a call within a second of the last one is
         * ignored, so a double tap on the page opens a single sheet.
         */
        @JvmStatic
        fun show(context: Context, webView: WebView, content: String, url: String) {
            val now = System.currentTimeMillis()
            if (now - lastMills < 1000L) {
                return
            }
            lastMills = now
            XPopup.Builder(context).asCustom(PopWebActiveShare(context, webView, content, url)).show()
        }
    }

    private var popBinding: PopWebActiveShareBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_web_active_share
    }

    override fun onCreate() {
        super.onCreate()
        PopWebActiveShareBinding.bind(popupImplView).run {
            val language = BusinessKit.currentLocale(context)
            ivSharePoster.setImageResource(
                when (language) {
                    // Locales match by exact language and country, so other Chinese regions such
                    // as zh_SG get the English poster.
                    Locale.TAIWAN, Locale("zh", "HK")
                    -> R.drawable.share_ic_poster_tw
                    Locale.CHINA, Locale.CHINESE
                    -> R.drawable.share_ic_poster_cn
                    else -> R.drawable.share_ic_poster_en
                }
            )
            llFacebook.setOnClickListener { v -> handleClick(this@PopWebActiveShare, v) }
            llLine.setOnClickListener { v -> handleClick(this@PopWebActiveShare, v) }
            llcopylink.setOnClickListener { v -> handleClick(this@PopWebActiveShare, v) }
            popBinding = this
        }

    }

    /**
     * Sharing starts only when registerShareRewardId invokes its callback. Until then the popup
     * stays open.
     */
    private fun regShareReward(platform: Int) {
        (ServiceLocator.get(IWelfareServer::class.java)).registerShareRewardId(
            platform
        ) {
            dismissWith {
                shareOnPlatform(platform)
            }
        }
    }

    // 1 shares to Facebook, 2 shares to LINE
    private fun shareOnPlatform(platform: Int) {
        when (platform) {
            1 -> FacebookShareStrategy().share(content, url, null)
            2 -> {
                // checks whether the LINE app is installed
                val lineInstalled = !TextUtils.isEmpty("jp.naver.line.android") && try {
                    context.packageManager.getApplicationInfo("jp.naver.line.android", 8192)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (lineInstalled) {
                    LineShareStrategy().share(content, url, null)
                } else {
                    ToastUtils.showShort(CommonR.string.install_line)
                }
            }
            else -> {

            }
        }
        // This runs for every platform value, including when LINE is missing and only a toast is
        // shown.
        notifyShare(platform)
    }

    private fun notifyShare(platform: Int) {
        val jsCode = "javascript:shareCompleted()"
        // Calls the page's shareCompleted(). A null callback means its result is ignored.
        webView.evaluateJavascript(jsCode, null)
    }

}
