/*
 * Bottom sheet that offers a Facebook or Line share of a text and link. show builds and displays
 * the popup, then stores the caller's two callbacks in companion fields shared by every instance.
 * The row listeners set in onCreate read those fields and dismiss the sheet. The Line row first
 * checks that the Line package is installed and shows a toast otherwise. Detaching the sheet
 * clears both callbacks.
 */
package com.ld.share.view

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.ld.welfare.databinding.PopWelfareShareBinding
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R as CommonR
import com.ld.share.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class PopWelfareShare(
    context: Context,
    val content: String,
    val url: String,
) : BottomPopupView(context) {

    companion object {
        /** Facebook row. The callback runs before the popup is dismissed. */
        @JvmStatic
        fun onViewClick(pop: PopWelfareShare, v: View) {
            onFacebookShare?.invoke()
            pop.dismiss()
        }

        @JvmStatic
        fun onCloseClick(pop: PopWelfareShare, v: View) = pop.dismiss()


        /**
         * These are held at class level, so a later show replaces the callbacks of an earlier one.
         */
        private var onFacebookShare: (() -> Unit)? = null
        private var onLineShare: (() -> Unit)? = null

        fun show(
            context: Context,
            content: String, url: String,
            onFacebookShare: () -> Unit,
            onLineShare: () -> Unit,
        ) {
            XPopup.Builder(context)
                .enableDrag(false)
                .hasBlurBg(true)
                .asCustom(PopWelfareShare(context, content, url))
                .show()
            // These are assigned after show(), and the row listeners read them only when a row is
            // tapped.
            this.onFacebookShare = onFacebookShare
            this.onLineShare = onLineShare
        }
    }

    private var popBinding: PopWelfareShareBinding? = null

    /** The shared callbacks capture the showing screen, so they are dropped once the sheet is gone. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onFacebookShare = null
        onLineShare = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_welfare_share
    }

    override fun onCreate() {
        super.onCreate()
        PopWelfareShareBinding.bind(popupImplView).run {
            llFacebook.setOnClickListener { onViewClick(this@PopWelfareShare, it) }
            llLine.setOnClickListener {
                // checks whether the LINE app is installed
                val lineInstalled = !TextUtils.isEmpty("jp.naver.line.android") && try {
                    context.packageManager.getApplicationInfo("jp.naver.line.android", 8192)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // Both branches dismiss the sheet, but only an installed Line app triggers the
                // callback.
                if (lineInstalled) {
                    onLineShare?.invoke()
                    dismiss()
                } else {
                    ToastUtils.showShort(CommonR.string.install_line)
                    dismiss()
                }
            }
            ivClose.setOnClickListener { onCloseClick(this@PopWelfareShare, it) }
            // The text is followed directly by the link, with no separator.
            tvContent.text = content + url
            popBinding = this
        }
    }

}
