/*
 * Preconfigures a WebView with JavaScript, DOM storage, database and file access on, zoom off,
 * wide viewport and overview mode, and content debugging when LDApi reports debug logging. When it
 * is created with a ComponentActivity context, it registers itself as a lifecycle observer. When
 * that Activity is destroyed, it unregisters, detaches from its parent, stops loading and destroys
 * itself. With any other context no observer is added, so this teardown does not run by itself.
 * The back key is always consumed: it goes back in history when it can and otherwise does nothing.
 */
package com.ld.smile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.smile.LDApi

/**
 * 默认WebView
 */
class LDWebView constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs), DefaultLifecycleObserver {
    private var mOwner: LifecycleOwner?

    init {
        val owner = context as? ComponentActivity
        mOwner = owner
        mOwner?.lifecycle?.addObserver(this)
        init()
    }

    private fun init() {
        val webSettings = settings
        webSettings.databaseEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.builtInZoomControls = false // 设置内置的缩放控件。
        webSettings.setSupportZoom(false) // 支持缩放,默认true
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings.domStorageEnabled = true // 开启 DOM storage API 功能
        //设置自适应屏幕，两者合用
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true// 设置此属性，可任意比例缩放
        webSettings.loadWithOverviewMode = true// 缩放至屏幕的大小

        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        // Mixed content is never allowed, so http resources do not load inside https pages.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // 设置加载模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT // 默认缓存模式
        webSettings.useWideViewPort = true //设置此属性，可任意比例缩放。大视图模式
        // setWebContentsDebuggingEnabled is static on WebView, so turning it on affects every
        // WebView in the process, not only this one.
        LDApi.getInstance().debugLogEnable.takeIf { it }?.apply {
            setWebContentsDebuggingEnabled(true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mOwner?.lifecycle?.removeObserver(this)
        mOwner = null
        // If any cleanup step throws, the catch still calls destroy so the native WebView
        // resources are released.
        try {
            val mParent = parent as? ViewGroup
            mParent?.removeView(this@LDWebView)
            removeAllViews()
            stopLoading()
            this.webChromeClient = null
            removeJavascriptInterface("Android")
            removeAllViewsInLayout()
            destroy()
        } catch (e: Exception) {
            destroy()
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true even with no history means the back press never passes through this view
        // to the Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // A NullPointerException from the framework during a focus change is swallowed so it
        // cannot crash the host.
        try {
            super.onWindowFocusChanged(hasWindowFocus)
        } catch (e: NullPointerException) {
            // DoNothing by design
        }
    }

}
