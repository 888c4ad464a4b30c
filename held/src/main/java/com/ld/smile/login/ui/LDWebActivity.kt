/*
 * Shows a web page whose url and title come from the launching intent, styled and wired by the
 * shared LDH5Config. onCreate binds the views, applies each theme value the config sets, then
 * calls setupWebView. The page loads only when a config, an interface name and a non-null
 * JavaScript interface object are all present. The interface name is kept in a field so onDestroy
 * can unregister it.
 */
package com.ld.smile.login.ui

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ld.smile.internal.LDValidate
import com.ld.smile.login.LDH5Config
import com.ld.smile.login.LDUser
import com.ld.smile.login.R
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.widget.LDProgress
import com.ld.smile.widget.LDWebView
import java.io.StringBufferInputStream

/**
 * Web activity
 */
class LDWebActivity : AppCompatActivity() {
    /**
     * Read from LDUser in onCreate; while null, the theme defaults stay and no page is loaded.
     */
    private var config: LDH5Config? = null
    private lateinit var parentLayout: LinearLayout
    private lateinit var backIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var progressBar: LDProgress
    private var url: String = ""
    private var title: String? = null
    private lateinit var webView: LDWebView
    /**
     * Set by setupWebView before the interface object is checked; while empty, onDestroy removes
     * nothing.
     */
    private var jsInterfaceName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_login_layout_h5)
        // A missing extra becomes the empty string, which setupWebView logs as an error instead of
        // loading.
        url = intent?.getStringExtra("key_url") ?: ""
        title = intent?.getStringExtra("key_title")

        LDUtil.transparentStatusBar(this)
        parentLayout = findViewById(R.id.ld_ll_login_web_parent)
        backIcon = findViewById(R.id.ld_login_web_iv_back)
        titleView = findViewById(R.id.ld_login_web_tv_title)
        progressBar = findViewById(R.id.ld_login_web_progress)
        webView = findViewById(R.id.ld_login_webView)
        webView.setBackgroundColor(Color.TRANSPARENT)


        this.config = LDUser.getH5Config()

        // Each theme value falls back to 0 for unset, and only positive values are applied as
        // resource ids.
        val backgroundColor = config?.themeStyle?.mainLayoutBackgroundColor ?: 0
        if (LDValidate.areGreaterThanZero(backgroundColor)) {
            // background
            parentLayout.setBackgroundResource(backgroundColor)
        }

        val titleColor = config?.themeStyle?.topBarTitleColor ?: 0
        // Compared with 0 instead of tested for being positive, because color ints with a full
        // alpha byte, such as 0xFF000000, are negative as Int.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor)
        }

        val titleSize = config?.themeStyle?.topBarTitleSize ?: 0
        if (LDValidate.areGreaterThanZero(titleSize)) {
            titleView.setTextSize(titleSize.toFloat())
        }

        val backIconRes = config?.themeStyle?.topBarIvLeftResId ?: 0
        if (LDValidate.areGreaterThanZero(backIconRes)) {
            backIcon.setImageResource(backIconRes)
        }

        titleView.text = title
        backIcon.setOnClickListener { onBackPressed() }

        setupWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (jsInterfaceName.isNotEmpty()) {
            webView.removeJavascriptInterface(jsInterfaceName)
        }
    }

    private fun setupWebView() {
        // With no config, setup stops here and the page is never loaded.
        config = config ?: return
        jsInterfaceName = config?.interfaceName ?: return
        // The factory receives this activity, so the object may be bound to it; a null result
        // stops setup before loadUrl.
        val jsInterface: Any? = config?.interfaceObject?.invoke(this)
        if (jsInterface == null) {
            LDLog.e("interfaceObject cannot be null")
            return
        }

        if (url.isNotEmpty()) {
            webView.setBackgroundColor(0)
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            webView.setInitialScale(100)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    if (url.contains(".js")) {
                        return WebResourceResponse(
                            "text/javascript",
                            "UTF-8",
                            StringBufferInputStream("alert('!NO!')")
                        )
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            }

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // newProgress runs from 0 to 100 and drives the custom progress bar.
                    progressBar.setWebProgress(newProgress)
                }
            }

            // Registered before loadUrl so the page's scripts can reach the object under
            // jsInterfaceName from the first load.
            webView.addJavascriptInterface(jsInterface, jsInterfaceName)
            webView.loadUrl(url)
        } else {
            LDLog.e("url cannot be null or empty")
        }
    }

    companion object
}
