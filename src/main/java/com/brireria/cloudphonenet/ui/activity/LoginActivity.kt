/*
 * Shows the sign-in screen with Google, Facebook, LINE, mobile and email options under a terms and
 * privacy line, and turns a provider result into a server login. A button click records the chosen
 * method and starts a SmileLogin provider with the shared LoginParams. The provider calls back
 * onSuccess or onError on this activity, and onSuccess forwards the uid and token to the view
 * model's loginByMethod. The view model's loginResult then caches the account, reports analytics
 * and posts true on "event_login_flag". The mobile path instead comes back through
 * onActivityResult with request code 10001.
 */
package com.brireria.cloudphonenet.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import app.account.LoginViewModel
import app.bootstrap.ToastUtils2
import app.callback.DialogActionFunction
import app.click2.ClickDebounceUtils
import app.dispatch.CallbackAction
import app.event.EventCenter
import app.factory2.ChangeObserver
import app.layoutbinding.IconRowBinding
import app.log.ServiceLocator
import app.reportsync.LoginLogReporter
import app.route.LoginIntentHolder
import app.config.KeyValueStore
import app.util.AdjustTracker
import analytics.login.LoginTracker
import app.track.PageTrackStore
import app.track.PurchaseTracker
import app.track.Tracker
import app.util.AppLogger
import app.util.LocaleUtils
import app.login2.AuthorNameFormatter
import login.EmailLogin
import login.FacebookLogin
import login.GoogleLogin
import login.LineLogin
import app.login2.LoginResult as LoginCallback
import login.LoginManager2
import login.LoginParams
import com.ld.login.LoginMethod as LoginType
import login3.LoginAction

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.applovin.impl.adview.u_2
import com.blankj.utilcode.util.SpanUtils
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountBean
import com.ld.common.bean.LoginBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.IConfigServer
import com.ld.common.ui.popup.LoginFailedPopup
import com.ld.login.SmileCallback
import com.ld.login.SmileLogin
import com.ld.network.observer.StateLiveData2
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.pop.PopLogoutCancel

import org.json.JSONObject

//
// 登录
//

@Route(path = "/module_login/login")
class LoginActivity : BaseViewBindingActivity<LoginViewModel, IconRowBinding>(IconRowBinding::inflate), SmileCallback {

    @Volatile
    private var loginType: String? = null
    private lateinit var googleButton: LinearLayout
    private lateinit var facebookButton: AppCompatImageView
    private lateinit var lineButton: AppCompatImageView
    private lateinit var mobileButton: AppCompatImageView
    private lateinit var mailButton: AppCompatImageView
    /**
     * The provider started last, kept so onActivityResult can forward results to it and register
     * failures can call logout on it; each click replaces it, except that mail reuses an
     * EmailLogin already held here.
     */
    var smileLogin: SmileLogin? = null
    /**
     * Built once in initData with this activity as both constructor arguments; the click handlers
     * set googleClientId and scopes on this one instance, so values set for one provider stay in
     * place for later ones.
     */
    private lateinit var loginParams: LoginParams


    /**
     * The lateinit button fields are assigned here and read in initViewObservable and
     * handleLoginClick, so this binding has to happen before either runs.
     */
    override fun butterKnifeCompat() {
        googleButton = mBinding.container
        facebookButton = mBinding.iconTwo
        lineButton = mBinding.iconThree
        mobileButton = mBinding.iconFour
        mailButton = mBinding.iconOne
        // 调用 SpanUtils 设置协议文本
        val builder =
            SpanUtils.with(mBinding.includedItem.textView)


        // 普通文本
        builder.append(getString(R.string.login_agreement_prefix))
        // The foreground color set here is applied to the text appended just before it; the following
        // segment sets its own color.
        builder.setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.ff85878d))

        // 空格
        builder.append(" ")

        // 《用户协议》
        builder.append(getString(R.string.login_agreement_terms))
        builder.setClickSpan(com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_color), false, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The page view is recorded before the in-app web page opens with the terms title.
                LoginTracker.trackPageView("user_agreement")
                LauncherArouterHelper.launchWeb(
                    getString(R.string.web_agreement),
                    "https://www.vendor.example/en/terms-of-service.html"
                )
            }
        })

        // 空格
        builder.append(" ")

        // 文本
        builder.append(getString(R.string.login_agreement_and))
        // Gives the joining word the same grey as the prefix.
        builder.setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.ff85878d))

        // 空格
        builder.append(" ")

        // 《隐私策略》
        builder.append(getString(R.string.login_agreement_privacy))
        // The privacy text sets both the foreground and the clickable color, while the terms text above sets
        // only the clickable color.
        builder.setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_color))
        builder.setClickSpan(com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_color), false, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Mirrors the terms link, but with the privacy tracking name and page title.
                LoginTracker.trackPageView("privacy_policy")
                LauncherArouterHelper.launchWeb(
                    getString(R.string.web_private),
                    "https://www.vendor.example/en/privacy-policy.html"
                )
            }
        })

        // 提交构建
        builder.create()


    }

    /**
     * consume and resetGuest run only when the holder has a pending action or a guest flow; when
     * neither is set, both calls are skipped.
     */
    override fun finish() {
        ServiceLocator.logBusiness("login-act finish call!!!")
        // 检查是否有待处理的Action或未完成的游客流程
        val pendingAction = LoginIntentHolder.pendingAction
        val guestFlow = LoginIntentHolder.guestFlag.get()

        val hasPendingOps = pendingAction != null || guestFlow
        if (hasPendingOps) {
            LoginIntentHolder.consume()
            LoginIntentHolder.resetGuest()
        }
        super.finish()
    }

    /**
     * The Facebook SDK is enabled and fully initialized before the deferred app link lookup.
     * loginParams is assigned here, so clicks depend on initData having run.
     */
    override fun initData() {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppLinkData.fetchDeferredAppLinkData(this, com.alibaba.sdk.android.oss.internal.a_2())
        loginParams = LoginParams(this, this)

        // 启动 Install Referrer 查询
        mViewModel.startInstallReferrer(this)

    }

    override fun initView(savedInstanceState: Bundle?) {
        // True only for a task root that is not being restored; for example, a cold launch
        // straight into login gives "app_launch", while a recreation or arrival from another
        // screen gives "other".
        val isAppStart = isTaskRoot && savedInstanceState == null
        LoginTracker.loginScene = if (isAppStart) "app_launch" else "other"
        PageTrackStore.putBusinessId("login")
        // Read before setPageName switches the page name to login_page.
        LoginTracker.referrer = PageTrackStore.getPageInfo()
        PageTrackStore.setPageName("login_page")
        val configServer =
            ServiceLocator.getService(IConfigServer::class.java) as IConfigServer
        configServer.removeReceiveState()
        // When the holder has a pending action or a guest flow, the other activities are left
        // open.
        if (LoginIntentHolder.pendingAction == null && !LoginIntentHolder.guestFlag.get()) {
            // Any screens left behind (e.g. after a logout) close; this login screen stays.
            com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest()
        }
    }

    /**
     * Wires both view model results, the button clicks and the login flag event.
     */
    override fun initViewObservable() {
        // 注册
        mViewModel.registerResult.observeState(this, object : StateLiveData2.StateListener<Boolean> {
            override fun onSuccess(data: Boolean?) {
                data as Boolean?
                cancelLoadingDialog()
                // A successful register posts the same flag as a successful login.
                LiveEventBus.get("event_login_flag", Boolean::class.java).post(true)
            }

            override fun onFailed(code: Int?, msg: String?) {
                cancelLoadingDialog()
                ToastUtils2.show(getString(R.string.network_error2))
                // Safe call, because smileLogin is still null if no provider has been started.
                smileLogin?.logout()
            }

            override fun onEmpty() {
                cancelLoadingDialog()
                ToastUtils2.show(getString(R.string.network_error2))
                smileLogin?.logout()
            }
        })
        mViewModel.loginResult.observeState(this, object : StateLiveData2.StateListener<LoginBean> {

            // Dismisses the loading dialog when the request completes.
            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onSuccess(data: LoginBean?) {
                // The cast throws if the state delivers a null bean.
                data as LoginBean
                AppLogger.log("login onSuccess --- ")
                cancelLoadingDialog()
                // Uses the activity field string set on click; from the next lines on, loginType
                // inside this method is the Int loginByType from the bean, which shadows it.
                LoginTracker.trackAuthResult(loginType, "success", null)
                // Argument order is value then key, so loginByType is stored under
                // "key_standard_login_type".
                KeyValueStore.getInstance().putInt(data.loginByType, "key_standard_login_type")
                LoginManager2.getInstance().saveLoginInfo(data)
                LoginLogReporter.reportLoginLog()
                val loginType = data.loginByType
                // 登录成功后设置用户 ID
                val userId = if (!TextUtils.isEmpty(data.uid)) data.uid else ""
                val accessToken = if (!TextUtils.isEmpty(data.token)) data.token else ""
                // openId 为 getAuthCode()，userID 为 getUserID()
                val authListener = mViewModel.authListener
                // Both values fall back to an empty string when authListener is null or the field
                // is empty.
                val openId = authListener?.passwd?.takeIf { it.isNotEmpty() } ?: ""
                val userID = authListener?.account?.takeIf { it.isNotEmpty() } ?: ""
                // Filled only when authListener exists, its userName is empty and loginByType is
                // 5; for example, account "x" gives maskEmail("x"). Every other case gives an
                // empty string.
                val email =
                    if (authListener != null && TextUtils.isEmpty(authListener.userName)) {
                        // 邮箱为空且为单号登录时，格式化 userID
                        if (loginType == 5) AuthorNameFormatter.maskEmail(userID) else ""
                    } else {
                        ""
                    }
                
                (ServiceLocator.getService(IAccManagerServer::class.java) as IAccManagerServer).cacheAccount(
                    AccountBean(
                        userId,
                        accessToken,
                        null,
                        email,
                        loginType,
                        "",
                        userID,
                        openId,
                        true
                    )
                )
                // An account marked as logged out gets PopLogoutCancel with its invalidDate and
                // callback actions, and this branch does not post the login flag here.
                if (data.hasLogout()) {
                    PopLogoutCancel.show(
                        this@LoginActivity,
                        data.invalidDate,
                        LoginAction(this@LoginActivity, data),
                        { CallbackAction(this@LoginActivity, 3)() },
                        { DialogActionFunction(this@LoginActivity, 3)() }
                    )
                } else {
                    // 0 为注册
                    if (data.status == 0) {
                        // Registration events fire only when status is 0, before the login flag is
                        // posted.
                        AdjustTracker.trackByName("ldid_create")
                        LdAnalytics.getInstance()
                            .onEventObject("user_registered", null)
                        // 根据登录方式上报注册事件
                        val loginType = data.loginByType
                        // 3, 2 and 4 add a provider-specific registration event; any other type,
                        // such as 5, sends only the generic ones above.
                        when (loginType) {
                            3 -> AdjustTracker.trackPlain("谷歌注册")
                            2 -> AdjustTracker.trackPlain("FB注册")
                            4 -> AdjustTracker.trackPlain("Line注册")
                        }
                    }
                    // Posted for both new and returning users once the logout check passes.
                    LiveEventBus.get("event_login_flag", Boolean::class.java).post(true)
                }
            }

            override fun onFailed(code: Int?, msg: String?) {
                AppLogger.log("login fail $msg")
                // Failure and exception both record "failed" against the method clicked last and
                // show the login error text plus the server detail.
                LoginTracker.trackAuthResult(loginType, "failed", msg)
                showToast(getString(R.string.login_error) + msg)
            }

            override fun onException(e: Throwable?) {
                AppLogger.log("login exception ${e?.message}")
                LoginTracker.trackAuthResult(loginType, "failed", e?.message)
                showToast(getString(R.string.login_error) + e?.message)
            }
        })
        // All five buttons share one listener that dispatches on view identity in
        // handleLoginClick.
        googleButton.setOnClickListener(mClickListener)
        facebookButton.setOnClickListener(mClickListener)
        lineButton.setOnClickListener(mClickListener)
        mobileButton.setOnClickListener(mClickListener)
        mailButton.setOnClickListener(mClickListener)
        val eventBuilder = EventCenter.createBuilder(50)
        eventBuilder.callback = u_2(this, 8)
        // The built subscription goes to addDisposable, so its lifetime follows the base
        // activity's disposables.
        addDisposable(eventBuilder.build())
        // Bound to this activity's lifecycle; it receives the true posted by register success and
        // login success.
        LiveEventBus.get("event_login_flag", Boolean::class.java)
            .observe(this, ChangeObserver(this, 1)::onChanged)
    }

    /**
     * Initialized with the instance, but it reads the lateinit buttons only when a click arrives.
     */
    private val mClickListener = View.OnClickListener { handleLoginClick(it) }

    /**
     * Each branch disables the tapped view for 1200 ms to block repeat taps, stores loginType and
     * records the method view. Only Google and Facebook show the loading dialog here; it is
     * cancelled by onError or the login result observer.
     */
    fun handleLoginClick(view: View) {
        when (view) {
            googleButton -> {
                ClickDebounceUtils.disableFor(googleButton, 1200)
                showLoadingDialog("")
                loginType = "google"
                LoginTracker.trackLoginMethodView("google")
                AdjustTracker.trackPlain("谷歌登录")
                loginParams.googleClientId =
                    "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
                // An ActivityNotFoundException from starting the Google sign-in is caught and
                // shown as a toast, and trackAuthRequest is then skipped.
                try {
                    smileLogin = GoogleLogin()
                    smileLogin!!.login(loginParams)
                    LoginTracker.trackAuthRequest("google")
                } catch (e: ActivityNotFoundException) {
                    showToast("Google-Service not exist")
                }
            }

            facebookButton -> {
                ClickDebounceUtils.disableFor(facebookButton, 1200)
                showLoadingDialog("")
                loginType = "facebook"
                LoginTracker.trackLoginMethodView("facebook")
                AdjustTracker.trackPlain("FB登录")
                // Scopes are written into the shared LoginParams before the Facebook provider
                // reads them.
                loginParams.scopes =
                    listOf(
                        "public_profile",
                        "email",
                        "user_friends"
                    )
                smileLogin = FacebookLogin()
                smileLogin!!.login(loginParams)
                LoginTracker.trackAuthRequest("facebook")
            }

            mobileButton -> {
                ClickDebounceUtils.disableFor(mobileButton, 1200)
                loginType = "mobile"
                LoginTracker.trackLoginMethodView("mobile")
                // The mobile screen is opened for a result with request code 10001, which
                // onActivityResult matches.
                ARouter.getInstance().build("/module_login/login_mobile")
                    .navigation(this, 10001)
            }

            lineButton -> {
                ClickDebounceUtils.disableFor(lineButton, 1200)
                loginType = "line"
                LoginTracker.trackLoginMethodView("line")
                AdjustTracker.trackPlain("Line登录")
                smileLogin = LineLogin()
                smileLogin!!.login(loginParams)
                LoginTracker.trackAuthRequest("line")
            }

            mailButton -> {
                ClickDebounceUtils.disableFor(view, 1200)
                loginType = "mail"
                LoginTracker.trackLoginMethodView("mail")
                AdjustTracker.trackPlain("邮箱登录")
                // An EmailLogin kept from an earlier click is reused instead of a new one being
                // created.
                if (smileLogin is EmailLogin) {
                    (smileLogin as EmailLogin).login(loginParams)
                } else {
                    smileLogin = EmailLogin(this)
                    smileLogin!!.login(loginParams)
                }
                LoginTracker.trackAuthRequest("mail")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The provider sees every result first, before the registration check below.
        smileLogin?.onActivityResult(requestCode, resultCode, data, loginParams)
        super.onActivityResult(requestCode, resultCode, data)
        // 接收邮箱注册成功后的登录
        if (requestCode == 10001 && resultCode == 10101 && data != null) {
            val uid = data.getStringExtra("uid")
            val accessToken = data.getStringExtra("token")
            ServiceLocator.logBusinessWithTag("EmailReg",
                "LoginActivity received uid=$uid hasToken=${!TextUtils.isEmpty(accessToken)} email=${data.getStringExtra("email")}")
            // Both values must be non-empty, and the !! below rely on this check.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(accessToken)) {
                // Stored so the login result observer can read account, password and user name
                // fields when it caches the account.
                mViewModel.authListener = LoginCallback(
                    accessToken, uid,
                    "",
                    "",
                    data.getStringExtra("email"),
                    data.getStringExtra("passwd")
                )
                showLoadingDialog("")
                mViewModel.loginByMethod(
                    LoginType.EMAIL,
                    uid!!,
                    accessToken!!,
                    LocaleUtils.getLocaleTag(this)
                )
            }
        }
    }

    /**
     * Stores the callback for the login result observer, then sends the uid and token (empty if
     * null) with the device locale tag to the server login.
     */
    override fun onSuccess(loginType: LoginType, loginCallback: LoginCallback) {
        AppLogger.log(loginCallback.toString())
        mViewModel.authListener = loginCallback
        val uid = loginCallback.userId.orEmpty()
        val accessToken = loginCallback.token.orEmpty()
        // Only EMAIL shows the dialog here; Google and Facebook already showed one on click.
        if (loginType == LoginType.EMAIL) {
            showLoadingDialog("")
        }
        mViewModel.loginByMethod(loginType, uid, accessToken, LocaleUtils.getLocaleTag(this))
    }

    override fun onError(throwable: Exception) {
        cancelLoadingDialog()
        AppLogger.log("login fail : ${throwable.message}")
        // The match is case-sensitive: "User cancel" gives "cancelled", while "Canceled" or a null
        // message gives "failed".
        val isCancel = throwable.message?.contains("cancel") == true
        LoginTracker.trackAuthResult(loginType, if (isCancel) "cancelled" else "failed", throwable.message)
        showToast(getString(R.string.login_error) + throwable.message)
        // 显示失败弹窗
        val popup = LoginFailedPopup(this)
        // The failure popup appears after every provider error, cancellations included.
        popup.showPopupWindow()
    }

    //
    // 生命周期:进入
    //
    public override fun onResume() {
        super.onResume()
        // 检查是否已登录，更新 login_status 字段
        val pageViewId = PageTrackStore.generateUuid()
        // Defaults to 0 when the tracker's JSON has no login_status.
        val loginStatus = PurchaseTracker.toJson().optInt("login_status", 0)
        val objParams = JSONObject().apply {
            put("login_scene", LoginTracker.loginScene)
            put("page_view_id", pageViewId)
            put("login_status", loginStatus)
        }
        val pageParams = JSONObject().apply {
            // The referrer props captured in initView go on the outer object, and the scene and
            // status are nested under "obj".
            LoginTracker.addReferrerProps(this)
            put("page_view_id", pageViewId)
            put("obj", objParams)
        }
        Tracker.instance.trackViewPage("login_page", pageParams)
    }

    companion object {
        /** Read by the Java dispatchers before they use this page (a static R8 left in the calls). */
        const val DEFAULT_CODE = 0
    }
}
