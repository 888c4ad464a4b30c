/*
 * Runs the phone-number and password sign-in screen, reached through the
 * "/module_login/login_mobile" route. initView prepares the inputs: it restores the last saved
 * phone number, attaches focus and text listeners that keep the submit button enabled only while
 * both fields hold text, and builds the spanned register and agreement texts. Submit parses the
 * number through CountryPhoneHelper, shows a loading dialog and launches PhoneLoginCoroutine in
 * the view model's scope. The outcome arrives through loginResult, observed in initViewObservable.
 * That handler saves the session and then either offers to cancel a pending account deletion,
 * whose outcome comes back through registerResult, or caches the account and navigates on. The
 * text watchers added in initView are removed again in onDestroy.
 */
package com.brireria.cloudphonenet.ui.activity

import app.account.LoginViewModel
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.bootstrap.ToastUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountBean
import com.ld.common.bean.LoginBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.ui.popup.LoginFailedPopup
import com.ld.cph.gl.R
import com.ld.network.observer.StateLiveData2
import com.brireria.cloudphonenet.ui.pop.PopLogoutCancel
import com.brireria.cloudphonenet.ui.pop.PopRegisterTip
import com.ruffian.library.widget.iface.RHelper
import app.config.KeyValueStore
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.hideView
import app.coroutine.showView
import event.EventCenter
import app.layoutbinding.LoginBinding
import app.log.ServiceLocator
import login.LoginManager2
import login3.EmptyClickListener
import login3.LoginMobileFocusListener
import login3.LoginNavigator
import login3.LoginPasswordFocusListener
import app.phone2.CountryPhoneHelper
import app.reportsync.LoginLogReporter
import analytics.login.LoginTracker
import app.util.AppLogger
import app.util.LocaleUtils
import app.account.PhoneLoginCoroutine
import app.account.ExecuteRequestCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ld.common.utils.DeviceUtils
import app.watcher.SimpleTextWatcher

@Route(path = "/module_login/login_mobile")
class LoginMobileActivity : ViewBindingActivity<LoginViewModel, LoginBinding>(LoginMobileBindingInflater) {

    val countryCodeManager by lazy { CountryPhoneHelper(this) }

    companion object {
        /**
         * 更新输入框边框颜色
         * @param helper RHelper对象
         * @param hasFocus 是否有焦点
         */
        @JvmStatic
        fun updateBorderColor(helper: RHelper<*>, hasFocus: Boolean) {
            // Only the normal-state border colour changes: it is highlighted when hasFocus is true
            // and dimmed otherwise.
            helper.helper.setBorderColorNormal(if (hasFocus) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(R.color.color_999999_30))
        }
    }
    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun consumeSysBackEvent(): Boolean {
        finish()
        EventCenter.getInstance().post(50, Any())
        return true
    }
    override fun initData() {
        mViewModel.startInstallReferrer(this)
        
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置TopBar左侧返回按钮点击事件
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            this@LoginMobileActivity.finish()
            EventCenter.getInstance().post(50, Any())
        }
        // 获取焦点，更新边框高亮
        mBinding.phoneInput.requestFocus()
        // The keyboard is shown right after focus is requested, so the phone field is ready for
        // typing as soon as the screen opens.
        KeyboardUtils.showSoftInput(mBinding.phoneInput)
        // Runs after requestFocus so that the border reflects the focus just taken.
        updateBorderColor(mBinding.agreementLayout, mBinding.phoneInput.hasFocus())

        // The SIM country ISO is passed as the starting country, so parseNumber later reads the
        // phone field against it.
        countryCodeManager.init(mBinding.titleText, mBinding.phoneInput, DeviceUtils.simCountryIso)
        countryCodeManager.bindCountryClick(this)
        
        // 尝试从 KeyValueStore 读取上次保存的登录手机号码
        val storedPhone: String = KeyValueStore.getInstance().getStringWithDefault("key_login_mobile", "")
        // Trimming first means a stored value of only spaces counts as blank and leaves the field
        // empty.
        val phoneToShow = storedPhone.trim()
        if (phoneToShow.isNotBlank()) {
            // 去掉空格后填入输入框并将光标移到末尾
            val displayPhone = phoneToShow.replace(" ", "")
            mBinding.phoneInput.setText(displayPhone)
            mBinding.phoneInput.setSelection(displayPhone.length)
            mBinding.phoneInput.isSelected = true
        }

        
        // 设置密码输入框为隐藏状态
        mBinding.codeInput.transformationMethod = PasswordTransformationMethod.getInstance()
        
        // 设置输入框焦点监听器
        mBinding.phoneInput.onFocusChangeListener = LoginMobileFocusListener(this)
        mBinding.codeInput.onFocusChangeListener = LoginPasswordFocusListener(this)

        // 设置输入框文本变化监听器
        mBinding.phoneInput.addTextChangedListener(phoneWatcher)
        mBinding.codeInput.addTextChangedListener(passwordWatcher)

        // 清空密码
        mBinding.clearButton.setOnClickListener {
            mBinding.codeInput.setText("")
        }

        // 设置登录按钮点击事件
        mBinding.submitButton.setOnClickListener {
            // A null from parseNumber ends the click quietly, before any loading dialog is shown.
            val phone = countryCodeManager.parseNumber() ?: return@setOnClickListener
            // In the loginResult observer, this dialog is dismissed in onSuccess and onComplete.
            showLoadingDialog("")
            val password = mBinding.codeInput.text.toString()
            mViewModel.viewModelScope.launch {
                // Country code and national number are sent as separate strings, together with the
                // current locale tag.
                mViewModel.PhoneLoginCoroutine(phone.nationalNumber.toString(), phone.countryCode.toString(), password, LocaleUtils.getLocaleTag(this@LoginMobileActivity))
            }
        }
        
        // 设置副标题点击事件
        mBinding.subtitleText.setOnClickListener(EmptyClickListener())
        
        // 设置带点击效果的注册提示文本
        val tipBuilder = SpanUtils.with(mBinding.footerText)
        tipBuilder.append(getString(R.string.login_no_account_yet))
        // Setting the foreground colour after append() colours the segment just appended. This order is repeated for each
        // segment below.
        tipBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666666))
        tipBuilder.append(getString(R.string.login_go_register))
        tipBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_79C8CF))
        // Registers the click on the segment appended just before. The false argument leaves the
        // link without an underline.
        tipBuilder.setClickSpan(ColorUtils.getColor(R.color.color_79C8CF), false, object : View.OnClickListener {
            override fun onClick(widget: View) {
                // 弹出注册提示
                PopRegisterTip.showPopup(this@LoginMobileActivity) {
                    LauncherArouterHelper.launchMobileRegister()
                }
            }
        })
        // The spans only show once create() is called, after all segments are added.
        tipBuilder.create()

        // 用户协议与隐私政策文本
        val agreementBuild = SpanUtils.with(mBinding.includedRow.textView)
        agreementBuild.append(getString(R.string.login_by_agree_privacy))
        agreementBuild.setForegroundColor(ColorUtils.getColor(R.color.color_999999))

        // Spaces are appended as their own segments with no colour set, so they take the view's
        // default colour.
        agreementBuild.append(" ")
        agreementBuild.append(getString(R.string.login_by_auser_protocol))
        agreementBuild.setForegroundColor(ColorUtils.getColor(R.color.color_000000))
        agreementBuild.setClickSpan(ColorUtils.getColor(R.color.color_000000), false, object : View.OnClickListener {
            override fun onClick(widget: View) {
                // The page view is tracked before the in-app web page is opened with the localized
                // title.
                LoginTracker.trackPageView("user_agreement")
                LauncherArouterHelper.launchWeb(
                    this@LoginMobileActivity.getString(R.string.ld_user_agreement),
                    "https://www.vendor.example/en/terms-of-service.html"
                )
            }
        })

        agreementBuild.append(" ")
        agreementBuild.append(getString(R.string.login_alt))
        agreementBuild.setForegroundColor(ColorUtils.getColor(R.color.color_999999))

        agreementBuild.append(" ")
        agreementBuild.append(getString(R.string.login_by_agree_privacy_protocol))
        agreementBuild.setForegroundColor(ColorUtils.getColor(R.color.color_000000))
        agreementBuild.setClickSpan(ColorUtils.getColor(R.color.color_000000), false, object : View.OnClickListener {
            override fun onClick(widget: View) {
                LoginTracker.trackPageView("privacy_policy")
                LauncherArouterHelper.launchWeb(
                    this@LoginMobileActivity.getString(R.string.privacy_policy),
                    "https://www.vendor.example/en/privacy-policy.html"
                )
            }
        })
        // Renders all five agreement segments, including the two clickable ones, into the included
        // row's text view.
        agreementBuild.create()

        // 初始化登录按钮状态
        updateLoginButtonState()
    }

    /**
     * 手机号输入框文本变化监听器
     * 当手机号输入变化时，更新按钮可用状态
     */
    private val phoneWatcher = object : SimpleTextWatcher() {
        // Every edit to the phone field re-evaluates the submit button.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateLoginButtonState()
        }
    }

    /**
     * 密码输入框文本变化监听器
     * 当密码输入变化时，更新按钮可用状态、控制删除按钮显示
     */
    private val passwordWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateLoginButtonState()
            // 密码输入框有焦点且有输入内容时显示清除按钮，否则隐藏
            if (mBinding.codeInput.hasFocus() && s?.trim()?.isNotEmpty() == true) {
                mBinding.clearButton.showView()
            } else {
                mBinding.clearButton.hideView()
            }
        }
    }

    /**
     * 更新登录按钮的可用状态
     * 当账号和密码都不为空时，启用按钮；否则禁用按钮
     */
    fun updateLoginButtonState() {
        // Both values are trimmed, so a field holding only spaces keeps the button disabled,
        // dimmed to 0.4 alpha.
        val account = mBinding.phoneInput.text.toString().trim()
        val password = mBinding.codeInput.text.toString().trim()
        
        if (account.isNotEmpty() && password.isNotEmpty()) {
            mBinding.submitButton.enableView()
            // 设置按钮alpha为1.0，表示完全可用状态
            mBinding.submitButton.alpha = 1f
        } else {
            mBinding.submitButton.disableView()
            // 设置按钮alpha为0.4，表示禁用状态
            mBinding.submitButton.alpha = 0.4f
        }
    }

    override fun initViewObservable() {
        // 监听注册结果
        mViewModel.registerResult.observeState(this, object : StateLiveData2.StateListener<Boolean> {
            override fun onEmpty() {
                cancelLoadingDialog()
                ToastUtils2.show(getString(R.string.logout_cancel_failed))
                // 清除登录状态
                LoginManager2.getInstance().clearLoginSession()
            }

            override fun onSuccess(success: Boolean?) {
                cancelLoadingDialog()
                LoginNavigator.navigateAfterLogin(this@LoginMobileActivity)
            }

            override fun onFailed(errCode: Int?, errMsg: String?) {
                cancelLoadingDialog()
                ToastUtils2.show(getString(R.string.logout_cancel_failed))
                // 清除登录状态
                LoginManager2.getInstance().clearLoginSession()
            }
        })

        // 监听登录结果
        mViewModel.loginResult.observeState(this, object : StateLiveData2.StateListener<LoginBean> {
            // Order matters: the login info is saved before the log report and before any popup or
            // navigation reads the session.
            override fun onSuccess(data: LoginBean) {
                AppLogger.log("login onSuccess --- ")
                // 登录成功，取消 loading
                cancelLoadingDialog()
                LoginTracker.trackAuthResult("mobile", "success", null)
                LoginManager2.getInstance().saveLoginInfo(data)
                LoginLogReporter.reportLoginLog()

                // Three callbacks are passed to the popup: the first re-saves the session and
                // starts the cancel request, the second clears the saved session, and the third
                // records a cancel_delete result.
                if (data.hasLogout()) {
                    PopLogoutCancel.show(
                        this@LoginMobileActivity,
                        data.getSafeInvalidDate(),
                        {
                            // Saved a second time when confirming, in case the session was cleared
                            // between success and confirmation. The deletion is then cancelled on
                            // the server; the registerResult observer above finishes the login.
                            LoginManager2.getInstance().saveLoginInfo(data)
                            showLoadingDialog("")
                            mViewModel.viewModelScope.launch { mViewModel.ExecuteRequestCoroutine(data.uid, data.token) }
                        },
                        { LoginManager2.getInstance().clearLoginSession() },
                        { LoginTracker.trackAuthResult("mobile", "cancel_delete", null) }
                    )
                } else {
                    // 登录成功后缓存账号信息
                    val phone = countryCodeManager.parseNumber()
                    if (phone != null) {
                        ServiceLocator.getService(IAccManagerServer::class.java).cacheAccount(
                            AccountBean(
                                data.uid,
                                data.token,
                                data.portrait,
                                data.uname,
                                6, // 手机号登录
                                phone.countryCode.toString(),
                                mBinding.phoneInput.text.toString(),
                                mBinding.codeInput.text.toString()
                            )
                        )
                    }

                    LoginNavigator.navigateAfterLogin(this@LoginMobileActivity)
                }
            }

            // The loading dialog is not dismissed here; in this observer, only onSuccess and
            // onComplete call cancelLoadingDialog.
            override fun onFailed(code: Int, errorMsg: String) {
                AppLogger.log("login fail $errorMsg")
                LoginTracker.trackAuthResult("mobile", "failed", errorMsg)
                // The server message is appended right after the localized prefix, with no
                // separator added.
                showToast(getString(R.string.login_fail) + errorMsg)
                // The failure popup is shown in addition to the toast.
                LoginFailedPopup(this@LoginMobileActivity).showPopupWindow()
            }

            // Any thrown error is reported to the user as a network error, while the actual
            // message is only logged and tracked.
            override fun onException(e: Throwable) {
                AppLogger.log("login exception " + e.message)
                LoginTracker.trackAuthResult("mobile", "failed", e.message)
                showToast(getString(R.string.tip_network_error))
            }

            override fun onComplete() {
                // 登录流程完成，取消 loading
                cancelLoadingDialog()
            }
        })

    }

    /**
     * 接收注册页返回的注册结果，并原样回传给上一页。
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10101 with a non-null intent is handled. Any other result leaves this
        // screen open.
        if (resultCode == 10101 && data != null) {
            val uid = data.getStringExtra("uid")
            val token = data.getStringExtra("token")
            // Only whether a token is present is logged, not the token itself.
            val hasToken = !token.isNullOrEmpty()
            ServiceLocator.log("EmailReg", "onActivityResult uid=$uid token=$hasToken email=${data.getStringExtra("email")}")

            // Both uid and token must be non-empty. The email and passwd extras are forwarded even
            // when they are null.
            if (!uid.isNullOrEmpty() && !token.isNullOrEmpty()) {
                val intent = Intent()
                intent.putExtra("uid", uid)
                intent.putExtra("token", token)
                intent.putExtra("email", data.getStringExtra("email"))
                intent.putExtra("passwd", data.getStringExtra("passwd"))
                setResult(10101, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.phoneInput.removeTextChangedListener(phoneWatcher)
        mBinding.codeInput.removeTextChangedListener(passwordWatcher)
    }
}
