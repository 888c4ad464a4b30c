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
import com.blankj.utilcode.util.i_2
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountBean
import com.ld.common.bean.LoginBean
import com.ld.common.server.IAccManagerServer
import com.ld.common.ui.popup.LoginFailedPopup
import com.ld.network.observer.StateLiveData2
import com.brireria.cloudphonenet.ui.pop.PopLogoutCancel
import com.brireria.cloudphonenet.ui.pop.PopRegisterTip
import com.ruffian.library.widget.iface.RHelper
import app.config.KeyValueStore
import coroutine.disableView
import coroutine.enableView
import coroutine.hideView
import coroutine.showView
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
import tracker.LoginTracker
import util.LogUtil2
import app.util.RegionConfig
import watcher.SimpleTextWatcher

/**
 * Reached through the router path rather than by class reference. Logs in with a phone number and
 * password, and it passes registration results from the register screen back to its caller.
 */
@Route(path = "/module_login/login_mobile")
class LoginMobileActivity : ViewBindingActivity<LoginViewModel, LoginBinding>(LoginMobileBindingInflater) {

    private val countryCodeManager by lazy { CountryPhoneHelper() }

    companion object {
        /**
         * 更新输入框边框颜色
         * @param helper RHelper对象
         * @param hasFocus 是否有焦点
         */
        @JvmStatic
        fun updateBorderColor(helper: RHelper, hasFocus: Boolean) {
            // Only the normal-state border colour changes. Callers pass the current focus so the
            // highlight follows the focused field.
            helper.helper.setBorderColorNormal(if (hasFocus) i_2.a(2131099980) else i_2.a(2131099887))
        }
    }
    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    /**
     * The system back key does the same as the top-bar back button: it finishes the screen and
     * posts event 50. Returning true stops the default back handling from running as well.
     */
    override fun consumeSysBackEvent(): Boolean {
        finish()
        // The event is posted after finish(), so listeners are told this screen is closing. It
        // carries an empty payload.
        EventCenter.getInstance().post(50, Any())
        return true
    }
    override fun initData() {
        mViewModel.loadData(this)
        
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置TopBar左侧返回按钮点击事件
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            this@LoginMobileActivity.finish()
            EventCenter.getInstance().post(50, Any())
        }
        // 获取焦点，更新边框高亮
        mBinding.etPhone.requestFocus()
        // Focus is requested before the keyboard is shown, so the keyboard opens for the phone
        // field.
        KeyboardUtils.g(mBinding.etPhone)
        // Called once by hand because the focus listener is attached after the focus change.
        updateBorderColor(mBinding.llPhone, mBinding.etPhone.hasFocus())

        // This must run before parseNumber() is used, because the country code view and the phone
        // field are bound here.
        countryCodeManager.init(mBinding.tvCountryCode, mBinding.etPhone, RegionConfig.region)
        countryCodeManager.bindCountryClick(this)
        
        // 尝试从 KeyValueStore 读取上次保存的登录手机号码
        val storedPhone: String = KeyValueStore.getInstance().decodeStringWithDefault("key_login_mobile", "")
        val phoneToShow = storedPhone.trim()
        if (phoneToShow.isNotBlank()) {
            // 去掉空格后填入输入框并将光标移到末尾
            val displayPhone = phoneToShow.replace(" ", "")
            mBinding.etPhone.setText(displayPhone)
            // Puts the cursor after the last digit so the user can continue typing.
            mBinding.etPhone.setSelection(displayPhone.length)
            mBinding.etPhone.isSelected = true
        }

        
        // 设置密码输入框为隐藏状态
        mBinding.codeInput.transformationMethod = PasswordTransformationMethod.getInstance()
        
        // 设置输入框焦点监听器
        mBinding.etPhone.onFocusChangeListener = LoginMobileFocusListener(this)
        mBinding.codeInput.onFocusChangeListener = LoginPasswordFocusListener(this)

        // 设置输入框文本变化监听器
        mBinding.etPhone.addTextChangedListener(phoneWatcher)
        // Watchers are added after the prefill, so setText above does not trigger them.
        // updateLoginButtonState() at the end of initView covers the prefilled text.
        mBinding.codeInput.addTextChangedListener(passwordWatcher)

        // 清空密码
        mBinding.ivClearPwd.setOnClickListener {
            mBinding.codeInput.setText("")
        }

        // 设置登录按钮点击事件
        mBinding.tvLogin.setOnClickListener {
            // A null result means the number did not parse. Login is then silently skipped.
            val phone = countryCodeManager.parseNumber() ?: return@setOnClickListener
            mViewModel.login(phone, mBinding.codeInput.text.toString())
        }
        
        // 设置副标题点击事件
        mBinding.subtitleText.setOnClickListener(EmptyClickListener())
        
        // 设置带点击效果的注册提示文本
        val tipBuilder = SpanUtils.i(mBinding.footerText)
        tipBuilder.a(getString(2131952707))
        // Setting d after a() colours the segment just appended. This order is repeated for each
        // segment below.
        tipBuilder.d = i_2.a(2131099861)
        tipBuilder.a(getString(2131952704))
        tipBuilder.d = i_2.a(2131099874)
        // Makes the last appended segment clickable and keeps its colour.
        tipBuilder.e(i_2.a(2131099874), object : View.OnClickListener {
            override fun onClick(widget: View) {
                // 弹出注册提示
                PopRegisterTip.showPopup(this@LoginMobileActivity) {
                    LauncherArouterHelper.jumpRegisterActivity(true)
                }
            }
        })
        // The spans only show once d() is called, after all segments are added.
        tipBuilder.d()

        // 用户协议与隐私政策文本
        val agreementBuild = SpanUtils.i(mBinding.includedRow.textView)
        agreementBuild.a(getString(2131952698))
        agreementBuild.d = i_2.a(2131099882)

        // Single spaces separate the agreement segments so the links do not run together.
        agreementBuild.a(" ")
        agreementBuild.a(getString(2131952700))
        agreementBuild.d = i_2.a(2131099814)
        agreementBuild.e(i_2.a(2131099814), object : View.OnClickListener {
            override fun onClick(widget: View) {
                LoginTracker.trackClick("user_agreement")
                LauncherArouterHelper.launchWeb(
                    this@LoginMobileActivity.getString(2131952678),
                    "https://www.vendor.example/en/terms-of-service.html"
                )
            }
        })

        agreementBuild.a(" ")
        agreementBuild.a(getString(2131952697))
        agreementBuild.d = i_2.a(2131099882)

        agreementBuild.a(" ")
        agreementBuild.a(getString(2131952699))
        agreementBuild.d = i_2.a(2131099814)
        agreementBuild.e(i_2.a(2131099814), object : View.OnClickListener {
            override fun onClick(widget: View) {
                LoginTracker.trackClick("privacy_policy")
                LauncherArouterHelper.launchWeb(
                    this@LoginMobileActivity.getString(2131952932),
                    "https://www.vendor.example/en/privacy-policy.html"
                )
            }
        })
        // The agreement text only appears once this is called.
        agreementBuild.d()

        // 初始化登录按钮状态
        updateLoginButtonState()
    }

    /**
     * 手机号输入框文本变化监听器
     * 当手机号输入变化时，更新按钮可用状态
     */
    private val phoneWatcher = object : SimpleTextWatcher() {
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
                mBinding.ivClearPwd.showView()
            } else {
                mBinding.ivClearPwd.hideView()
            }
        }
    }

    /**
     * 更新登录按钮的可用状态
     * 当账号和密码都不为空时，启用按钮；否则禁用按钮
     */
    fun updateLoginButtonState() {
        // Both fields are trimmed, so whitespace alone never enables login.
        val account = mBinding.etPhone.text.toString().trim()
        val password = mBinding.codeInput.text.toString().trim()
        
        if (account.isNotEmpty() && password.isNotEmpty()) {
            mBinding.tvLogin.enableView()
            // 设置按钮alpha为1.0，表示完全可用状态
            mBinding.tvLogin.alpha = 1f
        } else {
            mBinding.tvLogin.disableView()
            // 设置按钮alpha为0.4，表示禁用状态
            mBinding.tvLogin.alpha = 0.4f
        }
    }

    /**
     * Registration and login results each cancel the loading dialog on every outcome that ends the
     * request.
     */
    override fun initViewObservable() {
        // 监听注册结果
        mViewModel.registerResult.observeState(this, object : StateLiveData2.StateListener<Boolean> {
            // An empty result is handled like a failure: the partial session is cleared so no
            // half-logged-in state remains.
            override fun onEmpty() {
                cancelLoadingDialog()
                ToastUtils2.show(getString(2131952717))
                // 清除登录状态
                LoginManager2.getInstance().clearLoginSession()
            }

            override fun onSuccess(success: Boolean?) {
                cancelLoadingDialog()
                LoginNavigator.navigateAfterLogin(this@LoginMobileActivity)
            }

            override fun onFailed(errCode: Int?, errMsg: String?) {
                cancelLoadingDialog()
                ToastUtils2.show(getString(2131952717))
                // 清除登录状态
                LoginManager2.getInstance().clearLoginSession()
            }
        })

        // 监听登录结果
        mViewModel.loginResult.observeState(this, object : StateLiveData2.StateListener<LoginBean> {
            // Login info is saved before the logout check, so the session already exists while the
            // popup is shown.
            override fun onSuccess(data: LoginBean) {
                LogUtil2.log("login onSuccess --- ")
                // 登录成功，取消 loading
                cancelLoadingDialog()
                LoginTracker.trackLogin("mobile", "success", null)
                LoginManager2.getInstance().saveLoginInfo(data)
                LoginLogReporter.reportLoginLog()

                // The account has a pending logout. The user must confirm before navigating on;
                // declining clears the session saved just above.
                if (data.hasLogout()) {
                    PopLogoutCancel.showPopup(
                        this@LoginMobileActivity,
                        data.getSafeInvalidDate(),
                        {
                            // Saved a second time when confirming, in case the session was cleared
                            // between success and confirmation.
                            LoginManager2.getInstance().saveLoginInfo(data)
                            LoginNavigator.navigateAfterLogin(this@LoginMobileActivity)
                        },
                        { LoginManager2.getInstance().clearLoginSession() },
                        { LoginTracker.trackLogin("mobile", "cancel_delete", null) }
                    )
                } else {
                    // 登录成功后缓存账号信息
                    val phone = countryCodeManager.parseNumber()
                    // If the number cannot be parsed, the account is not cached, but navigation
                    // still happens.
                    if (phone != null) {
                        ServiceLocator.getService(IAccManagerServer::class.java).cacheAccount(
                            AccountBean(
                                data.uid,
                                data.token,
                                data.portrait,
                                data.uname,
                                6, // 手机号登录
                                phone.n.toString(),
                                mBinding.etPhone.text.toString(),
                                mBinding.codeInput.text.toString()
                            )
                        )
                    }

                    LoginNavigator.navigateAfterLogin(this@LoginMobileActivity)
                }
            }

            // The loading dialog is not cancelled here; onComplete does that.
            override fun onFailed(code: Int, errorMsg: String) {
                LogUtil2.log("login fail $errorMsg")
                LoginTracker.trackLogin("mobile", "failed", errorMsg)
                showToast(getString(2131952702) + errorMsg)
                LoginFailedPopup(this@LoginMobileActivity).showPopupWindow()
            }

            override fun onException(e: Throwable) {
                LogUtil2.log("login exception " + e.message)
                LoginTracker.trackLogin("mobile", "failed", e.message)
                showToast(getString(2131953276))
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
        // Only result code 10101 with extras is handled. Any other result leaves this screen open.
        if (resultCode == 10101 && data != null) {
            val uid = data.getStringExtra("uid")
            val token = data.getStringExtra("token")
            val hasToken = !token.isNullOrEmpty()
            // Only whether a token exists is logged, never the token itself.
            ServiceLocator.log("EmailReg", "onActivityResult uid=$uid token=$hasToken email=${data.getStringExtra("email")}")

            // Both uid and token are needed to pass the result on. If either is missing, the
            // screen stays open and no result is set.
            if (!uid.isNullOrEmpty() && !token.isNullOrEmpty()) {
                val intent = Intent()
                intent.putExtra("uid", uid)
                intent.putExtra("token", token)
                intent.putExtra("email", data.getStringExtra("email"))
                intent.putExtra("passwd", data.getStringExtra("passwd"))
                // The same code 10101 is used so the previous screen can treat it like a direct
                // registration result.
                setResult(10101, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Watchers are removed on destroy because they capture this activity through mBinding.
        mBinding.etPhone.removeTextChangedListener(phoneWatcher)
        mBinding.codeInput.removeTextChangedListener(passwordWatcher)
    }
}
