/*
 * Shows the account's security email, sends a verification code to it and checks the code the user
 * types. initParams reads the email from the account service and closes the screen when there is
 * none. initView routes every clickable view to onClick and attaches the text watcher that keeps
 * the confirm button in step with the input. Requesting a code goes through LDUser and starts the
 * countdown. Confirming launches a coroutine in the view model's scope that runs VerifyCodeLambda
 * and hands its result to EmailVerifyCodeCheck. The watcher is detached again in onDestroy.
 */
package com.ld.obdeza.activity

import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import app.devicelist.ChangeSecurityEmailViewModel
import com.ld.comm.api.bean.LDResultWrapper
import app.devicelist.EmailVerifyCodeCheck
import app.devicelist.SendEmailCallback
import app.devicelist.VerifyCodeLambda
import app.callbacks.ScreenEventDispatcher
import app.callbacks2.EmailChangedObserver
import app.callbacks2.EmailFocusBorderListener
import app.callbacks2.MultiProviderCallback
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.launchCatching
import app.coroutine.setOnClickListeners
import app.events.VerifyEventHandler
import app.log.ServiceLocator
import app.watcher.SimpleTextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.delegate.CountDownDelegate
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ld.obdeza.databinding.ActSecurityEmailBinding

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/module_phone/security_email")
class ValidateSecurityEmailActivity :
    BaseActivity2<ActSecurityEmailBinding, ChangeSecurityEmailViewModel>(ActSecurityEmailBinding::inflate, false), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // 获取验证码按钮的倒计时
    val countDownDelegate = lazy(LazyThreadSafetyMode.NONE) { MultiProviderCallback(this, 0).invoke() as CountDownDelegate }

    /**
     * The back-button container is handed to the base class as the view it treats as the immersive
     * title bar.
     */
    override fun getImmersionTitleBar(): View {
        return binding.flSecurityEmailBackContainer
    }

    override fun initParams() {
        super.initParams()
        val tradEmail = ServiceLocator.accountService().obtainTradEmail()
        // With no security email there is nothing to verify, so the screen finishes and returns
        // before any text is bound.
        if (tradEmail.isNullOrEmpty()) {
            ServiceLocator.logBusinessLdap("app logic err! tradEmail is null, finish")
            finish()
            return
        }

        // This text is later read back as the user name, both for sending the code and for
        // verifying it.
        binding.tvTradEmail.text = tradEmail
    }

    override fun initView() {
        super.initView()
        // Every view listed here is dispatched through onClick below.
        setOnClickListeners(
            this,
            binding.ivValidateSecurityEmailBack,
            binding.tvValidateContactUsK,
            binding.tvValidateContactUsV,
            binding.rlVerifyCodeContainer,
            binding.tvValidateObtainCode,
            binding.rtvValidateConfirm
        )
        binding.etVerifyCodeInput.onFocusChangeListener = EmailFocusBorderListener(this)
        binding.etVerifyCodeInput.addTextChangedListener(emailTextWatcher)
        // The input starts empty, so the first call leaves the confirm button disabled and dimmed.
        updateConfirmState()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The observer is tied to this activity's lifecycle, so email changes are only delivered
        // while the screen is alive.
        ServiceLocator.accountService().observeTradEmail(this, EmailChangedObserver(this)::onChanged)
        viewModel.changeEmailVerifyYesEventLiveData.observe(this, VerifyEventHandler(1))
        viewModel.mSmsEvent.observe(this, ScreenEventDispatcher(this, 5)::invoke)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivValidateSecurityEmailBack -> finish()

            binding.tvValidateContactUsK,
            binding.tvValidateContactUsV -> ServiceLocator.accountService().contactService(
                this,
                "validate security email"
            )

            binding.rlVerifyCodeContainer -> {
                KeyboardUtils.showSoftInput(binding.etVerifyCodeInput)
            }

            binding.tvValidateObtainCode -> {
                val userName = binding.tvTradEmail.text.toString()
                // The code goes to the address shown on screen, using the SECURITY send type.
                LDUser.sendEmail(SendType.SECURITY, userName, SendEmailCallback(0, viewModel, userName))
                // The countdown starts as soon as the request is issued, without waiting for the
                // callback's outcome.
                countDownDelegate.value.startTimer()
            }

            binding.rtvValidateConfirm -> {
                val userName = binding.tvTradEmail.text.toString()
                val content = binding.etVerifyCodeInput.text.toString()
                // The first lambda runs in viewModelScope, and its wrapped outcome, success or
                // failure, is cast to a Result and passed to EmailVerifyCodeCheck.
                launchCatching(
                    viewModel.viewModelScope,
                    { VerifyCodeLambda(viewModel, userName, content)() },
                    { EmailVerifyCodeCheck(viewModel).onResult(it as Result<LDResultWrapper<*>>) }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher so it no longer reacts to text changes once the screen is
        // destroyed.
        binding.etVerifyCodeInput.removeTextChangedListener(emailTextWatcher)
    }

    /**
     * Each edit re-evaluates whether confirming is allowed.
     */
    private val emailTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmState()
        }
    }


    /**
     * Any non-empty text, even a single space, enables the button at full opacity. For example,
     * typing "1" gives enabled with alpha 1, and deleting it again gives disabled with alpha 0.4.
     */
    private fun updateConfirmState() {
        val s = binding.etVerifyCodeInput.text.toString()
        if (s.isEmpty()) {
            binding.rtvValidateConfirm.disableView()
            binding.rtvValidateConfirm.alpha = 0.4f
        } else {
            binding.rtvValidateConfirm.enableView()
            binding.rtvValidateConfirm.alpha = 1f
        }
    }
}
