package com.ld.share2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.ld.smile.bean.CaptchaBean

/**
 * H5验证
 *
 * Shows the web captcha page of [CaptchaBean.captchaUrl] and reports what the page answers through
 * the answer listener: the verify data on success, an empty string when the user gives up.
 */
class LDH5VerifyFragment : LDBaseDialogFragment() {

    companion object Factory {
        /** Name under which the page finds the bridge (window.ldVerify). */
        private const val JS_BRIDGE_NAME = "ldVerify"

        fun create(captchaBean: CaptchaBean): LDH5VerifyFragment {
            val fragment = LDH5VerifyFragment()
            val args = Bundle()
            args.putSerializable("key_captcha", captchaBean)
            fragment.arguments = args
            return fragment
        }
    }

    private var captcha: CaptchaBean? = null
    private lateinit var webView: WebView
    private lateinit var loadingView: ImageView
    /** Set once a result is reported, so the listener hears a single answer per dialog. */
    private var answered = false

    override fun transparent() = true

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LayoutInflater.from(context).inflate(R.layout.ld_dialog_h5_verify, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView(savedInstanceState: Bundle?) {
        if (captcha == null) {
            return
        }
        webView = requireView().findViewById<WebView>(R.id.ld_base_webView)!!
        loadingView = requireView().findViewById<ImageView>(R.id.ld_base_iv_loading)!!
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(VerifyBridge(), JS_BRIDGE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingView.visibility = View.GONE
            }
        }
        val url = captcha!!.captchaUrl
        // Without a page there is nothing to verify: report a give-up so the request finishes.
        if (url.isNullOrEmpty()) {
            answer("")
            return
        }
        loadingView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated, which calls initView.
        captcha = arguments?.getSerializable("key_captcha")!! as CaptchaBean
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Back press or a touch outside closes the page without a result: reported as an empty answer,
     * the same as the page's own close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        answer("")
    }

    override fun onDestroyView() {
        if (this::webView.isInitialized) {
            webView.removeJavascriptInterface(JS_BRIDGE_NAME)
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroyView()
    }

    private fun answer(data: String) {
        if (answered) {
            return
        }
        answered = true
        mAnswerListener?.invoke(data)
        dismissAllowingStateLoss()
    }

    /**
     * Called by the captcha page on the WebView's JavaScript thread; the answer is passed on from
     * the main thread.
     */
    private inner class VerifyBridge {
        @JavascriptInterface
        fun onVerifyResult(data: String?) {
            view?.post { answer(data ?: "") }
        }

        @JavascriptInterface
        fun onClose() {
            view?.post { answer("") }
        }
    }
}
