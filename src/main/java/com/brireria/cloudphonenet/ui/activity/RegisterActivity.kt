/*
 * Runs a phone-number registration screen where the user picks a country code, enters a phone
 * number, requests an SMS code and sets a password. The submit button is enabled only while all
 * three fields hold non-blank text. Each of the three text watchers calls the shared companion
 * check after every edit, so the button follows the latest input. Results arrive through two view
 * model streams. smsCodeResult starts a countdown on the code button, and the timer is kept in a
 * field and cancelled in onDestroy. loginResult saves the new login, closes every open screen and
 * routes to the main screen or to a pending jump target.
 */
package com.brireria.cloudphonenet.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View

import app.account.LoginViewModel
import com.ld.cph.gl.R
import ui.action.ClickDispatcher
import app.callbacks2.BindFocusListener
import app.callbacks2.FocusChangeListener
import app.callbacks2.RegisterFocusListener
import login3.ContactServiceClickListener
import app.dispatch.BindClickListener
import app.dispatch.ViewClickRouter
import com.ld.cph.gl.databinding.ActLoginRegisterBinding
import app.log.ServiceLocator
import login.LoginManager2
import app.phone2.CountryPhoneHelper
import app.reportsync.LoginLogReporter
import app.route.LoginIntentHolder
import app.route.RouteAction
import ui.TargetClickListener
import app.util.AdjustTracker
import app.util.AppLogger
import com.ld.common.utils.DeviceUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.LoginBean
import com.ld.common.server.IPushServer
import com.ld.network.observer.StateLiveData2.StateListener

/**
 * 手机号注册页：获取验证码、填写密码后提交注册，
 * 注册成功后保存登录信息，并按 LoginIntentHolder 中的跳转意图进入目标页。
 */
@Route(path = "/module_login/register")
class RegisterActivity : ViewBindingActivity<LoginViewModel, ActLoginRegisterBinding>(
    ActLoginRegisterBinding::inflate
) {

    companion object {
        /** Read by the Java focus listener before it uses this page (a static R8 left in the call). */
        const val DEFAULT_ZERO = 0

        // 手机号、验证码、密码均不为空时才允许提交
        private fun updateSubmitButton(activity: RegisterActivity) {
            val currentPassword = activity.mBinding.etPhone.text.toString()
            val currentAccount = activity.mBinding.etCode.text.toString()
            val currentConfirmPassword = activity.mBinding.etPwd.text.toString()
            // isBlank treats text made only of spaces as empty. For example, phone "138", code " "
            // and a filled password still leave the button disabled.
            val isEnabled = !currentPassword.isBlank() &&
                    !currentAccount.isBlank() &&
                    !currentConfirmPassword.isBlank()

            // Enabled state, text color and background are all set from the one flag, so they
            // always agree. With all fields filled, the button gets color_000000 and
            // select_btn_bg; otherwise it gets color_30000000 and shape_login_normal.
            activity.mBinding.tvRegister.isEnabled = isEnabled
            activity.mBinding.tvRegister.setTextColor(
                ColorUtils.getColor(if (isEnabled) R.color.color_000000 else R.color.color_30000000)
            )
            activity.mBinding.tvRegister.setBackgroundResource(
                if (isEnabled) R.drawable.select_btn_bg else R.drawable.shape_login_normal
            )
        }
    }

    /**
     * The helper is created on first use in initView, so it receives a live activity. init then
     * ties it to the country code label and the phone field, seeded with the SIM country reported
     * by DeviceUtils.
     */
    val countryCodeHelper by lazy {
        CountryPhoneHelper(this)
    }

    /**
     * Holds the countdown started after a code is sent so that onDestroy can stop it. It stays
     * null until the first send that reaches onEmpty.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initParams() {
    }

    override fun initData() {
        mViewModel.startInstallReferrer(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ClickDispatcher(this, 12))
        // Focus goes to the phone field first and the soft keyboard is raised, so typing can start
        // at once.
        mBinding.etPhone.requestFocus()
        KeyboardUtils.showSoftInput()
        countryCodeHelper.init(mBinding.tvCountryCode, mBinding.etPhone, DeviceUtils.simCountryIso)
        countryCodeHelper.bindCountryClick(this)
        val bindFocusListener = BindFocusListener(this, 1)
        mBinding.etPhone.onFocusChangeListener = bindFocusListener
        val registerFocusListener = RegisterFocusListener(this, 1)
        mBinding.etCode.onFocusChangeListener = registerFocusListener
        // The password field starts masked.
        mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        val focusChangeListener = FocusChangeListener(this, 1)
        mBinding.etPwd.onFocusChangeListener = focusChangeListener
        // Only afterTextChanged does any work in each watcher; the other two callbacks are empty
        // because the check needs only the final text.
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton(this@RegisterActivity)
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton(this@RegisterActivity)
            }
        })
        mBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitButton(this@RegisterActivity)
            }
        })
        val bindClickListener = BindClickListener(this, 4)
        mBinding.tvRegister.setOnClickListener(bindClickListener)
        val targetClickListener = TargetClickListener(this, 2)
        mBinding.tvGot.setOnClickListener(targetClickListener)
        val contactServiceClickListener = ContactServiceClickListener()
        mBinding.loginContactFb.setOnClickListener(contactServiceClickListener)
        val viewClickRouter = ViewClickRouter(this, 8)
        mBinding.ivEye.setOnClickListener(viewClickRouter)
    }

    override fun initViewObservable() {
        mViewModel.smsCodeResult.observeState(
            this,
            object : StateListener<Any> {
                override fun onEmpty() {
                    AppLogger.debug("verifyCode onEmpty --- ")
                    cancelLoadingDialog()
                    showToast(R.string.toast_succeed)
                    // The countdown starts on the empty-data outcome, not in onSuccess, which only
                    // logs. The returned timer replaces whatever the field held before.
                    countDownTimer = mBinding.tvGot.startCountDown()
                }

                override fun onSuccess(data: Any) {
                    AppLogger.debug("verifyCode onSuccess --- ")
                }

                override fun onFailed(code: Int?, msg: String?) {
                    AppLogger.debug("verifyCode fail $msg")
                    // The server message is appended to the failure text. A null msg appears as
                    // the literal text null, because Kotlin string concatenation turns null into
                    // "null".
                    showToast(getString(R.string.toast_operate_failed) + msg)
                }

                override fun onException(e: Throwable) {
                    AppLogger.debug("verifyCode exception ${e.message}")
                    val msg = getString(R.string.tip_network_error)
                    showToast(msg)
                }

                // Closes the loading dialog whatever the outcome, so a failure or exception does
                // not leave it showing.
                override fun onComplete() {
                    cancelLoadingDialog()
                }
            }
        )

        mViewModel.loginResult.observeState(
            this,
            object : StateListener<LoginBean> {
                override fun onSuccess(data: LoginBean) {
                    val loginBean = data as LoginBean
                    AppLogger.debug("register onSuccess --- ")
                    cancelLoadingDialog()
                    LoginManager2.getInstance().saveLoginInfo(loginBean)
                    LoginLogReporter.reportLoginLog()

                    // Status 0 sends the two tracking events for a newly created account. Any
                    // other status skips them, but routing still goes on.
                    if (loginBean.status == 0) {
                        AdjustTracker.trackByName("ldid_create")
                        AdjustTracker.trackPlain("手机注册")
                    }
                    // The pending jump intent is taken here, and resetGuest below runs after
                    // routing, so the intent and guest state are spent on this success and a later
                    // login does not replay the same jump. It is taken before the screens close:
                    // the login screen's finish() drops a pending jump.
                    val action = LoginIntentHolder.consume()
                    // All screens, this one included, are closed before any launch, so the screens
                    // started below are the only ones left.
                    ActivityUtils.finishAllActivities()
                    if (action is RouteAction.RouteJump) {
                        val jump = action as RouteAction.RouteJump
                        ServiceLocator.logBusinessWithTag("replay", "注册后回放: path=${jump.path} params=${jump.params}")
                        // A jump to any page other than main first launches main, so main sits
                        // beneath the target page.
                        if ("/module_main/main" != jump.path) {
                            LauncherArouterHelper.launchMain()
                            var postcard = ARouter.getInstance().build(jump.path)
                            for ((key, value) in jump.params) {
                                // Only Int, Boolean, String and Long values are copied into the
                                // route; others are skipped. For example, params id=5, title="a",
                                // ratio=1.5 pass id and title and drop ratio, a Double.
                                postcard = when (value) {
                                    is Int -> postcard.withInt(key, value)
                                    is Boolean -> postcard.withBoolean(key, value)
                                    is String -> postcard.withString(key, value)
                                    is Long -> postcard.withLong(key, value)
                                    else -> postcard
                                }
                            }
                            postcard.navigation()
                        } else {
                            // When the target is main itself, switchTab opens main at page_index,
                            // which falls back to 0 when it is missing or not an Int. Any other or
                            // absent autoAction opens main on its default page.
                            val autoAction = jump.params["autoAction"] as? String
                            when (autoAction) {
                                "switchTab" -> {
                                    val pageIndex = jump.params["page_index"] as? Int ?: 0
                                    LauncherArouterHelper.launchMain(pageIndex)
                                }
                                else -> LauncherArouterHelper.launchMain()
                            }
                            // Every non-null autoAction, switchTab included, is also posted on the
                            // event_home_auto_action bus after main is launched.
                            autoAction?.let {
                                LiveEventBus.get("event_home_auto_action", String::class.java).post(it)
                            }
                        }
                    } else {
                        // When there is no pending jump, or the pending action is not a RouteJump,
                        // main opens on its default page.
                        LauncherArouterHelper.launchMain()
                    }

                    LoginIntentHolder.resetGuest()
                    (ServiceLocator.getService(IPushServer::class.java)).updatePushAttributes(this@RegisterActivity)
                    // Finishes this screen explicitly after the push attributes update, which
                    // receives the activity as its argument.
                    finish()
                }

                override fun onFailed(code: Int?, msg: String?) {
                    AppLogger.debug("register fail $msg")
                    // Null handling matches the code failure: a null msg shows as the text null
                    // after the register_fail string.
                    showToast(getString(R.string.register_fail) + msg)
                }

                override fun onException(e: Throwable) {
                    AppLogger.debug("register exception ${e.message}")
                    val msg = getString(R.string.tip_network_error)
                    showToast(msg)
                }

                override fun onComplete() {
                    cancelLoadingDialog()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that is still running when the screen is destroyed. The ?. call covers
        // the case where no code was ever sent, and clearing the field drops the reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
