/*
 * Acts as the JavaScript bridge for an HWebView, letting page scripts close the hosting Activity,
 * return login details to the caller, read the current user's uid and token, open share dialogs,
 * and jump to the exchange or welfare screens. Methods that build dialogs or navigate are posted
 * to the UI thread with runOnUiThread, because WebView runs bridge calls on a background thread.
 * The companion's private helpers receive the interface instance explicitly to reach its activity
 * and web view. Several calls end by finishing the Activity, so each page action is a one-shot
 * exit from this screen.
 */
package com.ld.web.ui

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.OooO00o_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IConfigServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.copyToClipboard
import com.ld.common.utils.openBrowser
import com.ld.share.view.PopWebActiveShare
import com.ld.share.view.PopWelfareShare
import com.ld.web.view.HWebView
import event.EventDispatcher
import org.json.JSONObject
import router.Router
import share.ShareCallback
import share.ShareHelper
import shareplatform.FacebookSharePlatform
import shareplatform.LineSharePlatform

/**
 * Reported both inside the getInfo payload and by getInfoVer, so a page can check the payload
 * format before requesting it.
 */
const val STATE_VERSION = 1

/**
 * webview的js接口
 * @property activity Activity
 */
class WebJsInterface(val activity: Activity, private val mWebView: HWebView) {

    @JavascriptInterface
    fun goBack() {
        // Closes the whole hosting screen rather than stepping back through the page's own
        // history.
        activity.finish()
    }

    @JavascriptInterface
    fun exchange() {
        activity.runOnUiThread {
            openExchange()
        }
    }

    @JavascriptInterface
    fun share(content: String, url: String) {
        // Content and url are logged before the UI-thread dialog is shown.
        ServerManager.log(msg = "center-server call share, content : $content")
        ServerManager.log(msg = "center-server call share, url : $url")
        activity.runOnUiThread {
            showWelfareShare(this, content, url)
        }
    }

    @Deprecated("业务需要扩展调用 loginInfo, 为了避免js执行异常, 当前方法空实现")
    @JavascriptInterface
    fun loginSuccess(uid: String, accessToken: String) {
    }

    /**
     * 登录
     * @param uid String
     * @param accessToken String
     * @param email String
     * @param passwd String
     */
    @JavascriptInterface
    fun loginInfo(uid: String, accessToken: String, email: String, passwd: String) {
        ServerManager.log(msg = "center-server call it[loginInfo]~$uid, $email")
        val intent = Intent().apply {
            putExtra("uid", uid)
            putExtra("token", accessToken)
            putExtra("email", email)
            putExtra("passwd", passwd)
        }
        // Result code 10101 carries uid, token, email and passwd as extras; setting it before
        // finish() ensures the starting screen receives it.
        activity.setResult(10101, intent)
        activity.finish()
    }

    @JavascriptInterface
    fun contactUs(type: Int) {
        ServerManager.logInfo("web call contact_us, type:$type")
        ServerManager.getContactService().contactService(activity, "web-js call")
    }

    @JavascriptInterface
    fun changePwd() {
        ServerManager.log(msg = "center-server call it~")
        activity.finish()
        // Posted after finish(); listeners on this key receive 10121 as the payload.
        LiveEventBus.get("event_change_email_pwd", Any::class.java).post(10121)
    }

    @JavascriptInterface
    fun paySuccess(pltType: String?, amount: String?) {
        // Event 38 is dispatched with an empty payload; the platform and amount arguments are not
        // forwarded.
        EventDispatcher.getInstance().dispatch(38, "")
        activity.finish()
    }

    @JavascriptInterface
    fun anniversaryShare(content: String, url: String) {
        activity.runOnUiThread {
            showActiveShare(this, content, url)
        }
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        OooO00o_2.Oooo().openBrowser(url)
    }

    @JavascriptInterface
    fun copyText(text: String) {
        OooO00o_2.Oooo().copyToClipboard(text)
    }

    @JavascriptInterface
    fun getInfo(module: String, type: Int, ver: Int): String {
        ServerManager.logInfo("web call getInfo:$module, type:$type, ver:$ver")
        // Only module "webActive" (any letter case) with type 0 produces data. For example,
        // getInfo("WEBACTIVE", 0, 1) returns {"uid":…,"token":…,"ver":1}, while type 1 or any
        // other module returns an empty string.
        if ("webActive".equals(module, ignoreCase = true)) {
            val obj = JSONObject()
            if (type == 0) {
                obj.put("uid", UserSession.getCurrentUser().uid)
                obj.put("token", UserSession.getCurrentUser().token)
                obj.put("ver", STATE_VERSION)
                return obj.toString()
            }
        }
        return ""
    }

    @JavascriptInterface
    fun getInfoVer(): Int {
        ServerManager.logInfo("web call getInfoVer:$STATE_VERSION")
        return STATE_VERSION
    }

    @JavascriptInterface
    fun isCpiEnableReady(from: String): Boolean {
        val cpiSize = ServerManager.getService(IConfigServer::class.java).enableCpiSize
        ServerManager.log(msg = "enable cpi-size:$cpiSize")
        // True only when the configured count is positive; zero or a negative count reports not
        // ready.
        return cpiSize > 0
    }

    @JavascriptInterface
    fun web2Cpi(from: String) {
        activity.runOnUiThread {
            jumpToWelfare(from, this)
        }
    }

    companion object {

        private fun openExchange() {
            LauncherArouterHelper.launcherExchange()
        }

        private fun showActiveShare(
            webJsInterface: WebJsInterface,
            content: String,
            url: String
        ) {
            PopWebActiveShare.showShareBottomDialog(
                webJsInterface.activity, webJsInterface.mWebView, content, url
            )
        }

        private fun showWelfareShare(
            webJsInterface: WebJsInterface,
            content: String,
            url: String
        ) {
            // Each platform callback shares the same content and url, and a successful share then
            // shows the evaluate dialog.
            PopWelfareShare.showShareBottomDialog(
                webJsInterface.activity,
                content, url,
                shareFacebook = {
                    shareFacebook(content, url, webJsInterface)
                },
                shareLine = {
                    shareLine(content, url, webJsInterface)
                }
            )
        }

        private fun jumpToWelfare(from: String, webJsInterface: WebJsInterface) {
            // Opens the main route, then posts a simulated welfare-tab click, then closes this web
            // screen.
            Router.getInstance().build("/module_main/main").navigation()
            ServerManager.log(msg = "发送event事件:$from")
            LiveEventBus.get("event_mock_click_welfare", Boolean::class.java).post(true)
            webJsInterface.activity.finish()
        }

        private fun shareFacebook(content: String, url: String, webJsInterface: WebJsInterface) {
            // Only a successful share triggers the evaluate dialog; other callback outcomes keep
            // the base ShareCallback behaviour.
            ShareHelper.share(content, url, FacebookSharePlatform(), object : ShareCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    ServerManager.getEvaluateServer().showEvaluateDialog(webJsInterface.activity, "webIntf-fb share")
                }
            })
        }

        private fun shareLine(content: String, url: String, webJsInterface: WebJsInterface) {
            // Mirrors shareFacebook with the Line platform and a different evaluate-dialog source
            // label.
            ShareHelper.share(content, url, LineSharePlatform(), object : ShareCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    ServerManager.getEvaluateServer().showEvaluateDialog(webJsInterface.activity, "webIntf-line share")
                }
            })
        }
    }
}
