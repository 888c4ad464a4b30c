/*
 * Exposes Android methods to page JavaScript through methods marked @JavascriptInterface. Calls
 * from the page arrive off the UI thread, so methods that open screens or popups post their work
 * with runOnUiThread. The calls close the screen, return login data as an activity result, post
 * bus events, report config state, or return JSON with the login uid and token. Sharing runs from
 * share to a sheet, then to a Facebook or Line strategy, whose success callback asks for an
 * evaluate dialog when the host is a FragmentActivity.
 */
package com.ld.web.ui

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IConfigServer
import com.ld.share.view.PopWebActiveShare
import com.ld.share.view.PopWelfareShare
import com.ld.web.view.HWebView
import app.log.ServiceLocator
import app.route.RouteNavigator
import app.util.BrowserFallback
import app.util.ClipboardUtils
import app.event.EventCenter
import login.LoginManager2
import share.ShareCallbackAdapter
import share2.FacebookShareStrategy
import share2.LineShareStrategy
import org.json.JSONObject

/**
 * js接口
 */
class WebInterface(val activity: Activity, private val mWebView: HWebView) {



    //修改密码
    @JavascriptInterface
    fun changePwd() {
        ServiceLocator.logDebug(null, "center-server call it~")
        // The screen is closed first, then the event is posted with the value 10121.
        activity.finish()
        LiveEventBus.get("event_change_email_pwd", Any::class.java).post(10121)
    }

    @JavascriptInterface
    fun loginInfo(uid: String, accessToken: String, email: String, passwd: String) {
        // token 和密码不写入日志
        ServiceLocator.logDebug(null, "center-server call it[loginInfo]~$uid, ***, $email, ***")
        // Puts the four values under the keys uid, token, email and passwd and returns them to the
        // caller with result code 10101 before closing.
        val intent = Intent()
        intent.putExtra("uid", uid)
        intent.putExtra("token", accessToken)
        intent.putExtra("email", email)
        intent.putExtra("passwd", passwd)
        activity.setResult(10101, intent)
        activity.finish()
    }


    @JavascriptInterface
    fun goBack() {
        activity.finish()
    }

    //兑换
    @JavascriptInterface
    fun exchange() {
        // Hops to the UI thread because the launch is UI work and JavaScript calls do not arrive
        // on it.
        activity.runOnUiThread { launchExchange() }
    }

    //拷贝文本
    @JavascriptInterface
    fun copyText(text: String) {
        // Uses the application context, so copying does not depend on this activity still being
        // alive.
        ClipboardUtils.copyText(com.blankj.utilcode.util.Utils.getApp(), text)
    }

    //浏览器跳转
    @JavascriptInterface
    fun openBrowser(url: String) {
        BrowserFallback.open(com.blankj.utilcode.util.Utils.getApp(), url)
    }



    // 客服跳转
    @JavascriptInterface
    fun contactUs(type: Int) {
        ServiceLocator.logBusinessLdap("web call contact_us, type:$type")
        // The type argument only reaches the log; the contact call always uses the same source
        // tag.
        ServiceLocator.contactServer().contactService(activity, "web-js call")
    }

    @JavascriptInterface
    fun share(content: String, url: String) {
        ServiceLocator.logDebug(null, "center-server call share, content : $content")
        ServiceLocator.logDebug(null, "center-server call share, url : $url")
        // The sheet is shown on the UI thread with the content and URL passed through unchanged.
        activity.runOnUiThread { shareWithWelfareStrategy(this, content, url) }
    }

    private fun shareWithWelfareStrategy(wi: WebInterface, content: String, url: String) {
        // The sheet's first callback is its Facebook row, the second its Line row.
        PopWelfareShare.show(wi.activity, content, url, {
            shareWithFacebookStrategy(wi, content, url)
        }, {
            shareWithActiveStrategy(wi, content, url)
        })
    }

    /**
     * 分享内容和链接
     * @param content
     * @param url
     */
    internal fun shareWithActiveStrategy(wi: WebInterface, content: String, url: String) {
        // A successful Line share leads to the evaluate dialog through ActiveEvaluateCallback.
        LineShareStrategy().share(content, url, ActiveEvaluateCallback(wi))
    }

    private fun shareWithFacebookStrategy(wi: WebInterface, content: String, url: String) {
        FacebookShareStrategy().share(content, url, WelfareEvaluateCallback(wi))
    }

    /**
     * Only success is overridden; the other outcomes keep the adapter's behaviour.
     */
    class WelfareEvaluateCallback(private val wi: WebInterface) : ShareCallbackAdapter() {
        override fun onSuccess() {
            wi.showEvaluateIfPossible()
        }
    }

    class ActiveEvaluateCallback(private val wi: WebInterface) : ShareCallbackAdapter() {
        override fun onSuccess() {
            wi.showEvaluateIfPossible()
        }
    }

    /**
     * The evaluate dialog needs a FragmentActivity; any other host only logs an error.
     */
    private fun showEvaluateIfPossible() {
        val host = activity
        if (host is FragmentActivity) {
            ServiceLocator.adBusinessServer.showEvaluateDialog(host, "web_share")
        } else {
            ServiceLocator.logErrorMessage("web share host is not FragmentActivity, skip evaluate")
        }
    }

    @JavascriptInterface
    fun web2Cpi(from: String) {
        activity.runOnUiThread { web2CpiEvent(from, this) }
    }

    /**
     * Kotlin names the getter getInfoVer, and that is the name the page calls; it always returns
     * 1.
     */
    @get:JavascriptInterface
    val infoVer: Int
        //获取版本
        get() {
            ServiceLocator.logBusinessLdap("web call getInfoVer:1")
            return 1
        }

    /**
     * Returns JSON only when module equals webActive ignoring case and type is 0; ver is only
     * logged. For example getInfo("WEBACTIVE", 0, 3) gives uid, token and ver 1, while type 1
     * gives an empty string.
     */
    @JavascriptInterface
    fun getInfo(module: String, type: Int, ver: Int): String {
        ServiceLocator.logBusinessLdap("web call getInfo:$module, type:$type, ver:$ver")
        var wInfo = ""
        if ("webActive".equals(module, ignoreCase = true)) {
            val json = JSONObject()
            if (type == 0) {
                json.put("uid", LoginManager2.getInstance().getUid())
                json.put("token", LoginManager2.getInstance().getToken())
                json.put("ver", 1)
                wInfo = json.toString()
            }
        }
        return wInfo
    }


    private fun web2CpiEvent(from: String, wi: WebInterface) {
        // Navigates to the main route, posts true on the welfare click event, then closes this
        // screen; from is only logged.
        RouteNavigator.navigate("/module_main/main")
        ServiceLocator.logDebug(null, "发送event事件:" + from)
        LiveEventBus.get<Boolean>("event_mock_click_welfare", Boolean::class.java).post(true)

        wi.activity.finish()
    }

    /**
     * Kept callable with an empty body so pages that still call it do not raise a script error;
     * loginInfo carries the data instead.
     */
    @JavascriptInterface
    @Deprecated("业务需要扩展调用 loginInfo, 为了避免js执行异常, 当前方法空实现")
    fun loginSuccess(uid: String, accessToken: String) {
    }

    /**
     * 是否有可用的cpi配置
     * @param from
     * @return true--enableCpiSize大于0
     */
    @JavascriptInterface
    fun isCpiEnableReady(from: String): Boolean {
        // Returns true only when the configured count is above zero, so a count of 0 gives false.
        val configServer = ServiceLocator.getService(IConfigServer::class.java) as IConfigServer
        val cpiSize = configServer.getEnableCpiSize()
        ServiceLocator.logDebug(null, "enable cpi-size:$cpiSize")
        return cpiSize > 0
    }

    /**
     * 周年庆分享
     * @param content
     * @param url
     */
    @JavascriptInterface
    fun anniversaryShare(content: String, url: String) {
        activity.runOnUiThread { showAnniversaryShare(this, content, url) }
    }

    private fun showAnniversaryShare(wi: WebInterface, content: String, url: String) {
        val host = wi.activity
        // The WebView is passed along with the content and URL, so the sheet has both the page and
        // the share text.
        PopWebActiveShare.show(host, wi.mWebView, content, url)
    }

    @JavascriptInterface
    fun paySuccess(pltType: String?, amount: String?) {
        // Sends event 38 with an empty payload, then closes the screen.
        EventCenter.getInstance().sendEvent(38, "")
        activity.finish()
    }

    private fun launchExchange() {
        LauncherArouterHelper.launcherExchange()
    }
}
