/*
 * Screen for changing the bound email, where the user enters a new address and a verification
 * code. Both text watchers call updateConfirmState, so the confirm button is enabled only while
 * both fields hold text. Tapping obtain-code checks the email format, asks the view model to send
 * a CHANGE_EMAIL code and starts the countdown. Confirm repeats the checks, shows the loading
 * popup and sends the update request. The view model's bindResult is observed in
 * initViewObservable, and each non-null result goes to ResultDispatcher.
 */
package com.ld.obdeza.activity

import android.view.View
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.delegate.CountDownDelegate
import app.callbacks2.CountDownAction
import com.ld.smile.login.SendType
import com.ld.obdeza.databinding.ActChangeBindEmailBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import ext.disableView
import ext.enableView
import ext.setOnClickListeners
import app.log.ServiceLocator
import app.util.EmailValidator
import app.devicelist.BindEmailViewModel
import app.watcher.SimpleTextWatcher

class ChangeBAEActivity : BaseActivity2<ActChangeBindEmailBinding, BindEmailViewModel>(
    BindEmailInflater) , View.OnClickListener{

    /** 倒计时处理 */
    private val countDownDelegate by lazy(LazyThreadSafetyMode.NONE) {
        // While counting the button shows the remaining seconds and stays disabled; at the end it
        // turns back into a clickable retry button.
        CountDownDelegate(this, onTick = CountDownAction(this, 0))
    }

    /** One countdown tick of the obtain-code button. */
    fun onObtainCodeTick(time: Long, finished: Boolean) {
        // When finished the label is only the retry text; otherwise the seconds are appended, so
        // time 42 gives the retry text followed by "(42s)".
        binding.tvValidateObtainCode.text = if (finished) getString(com.ld.common.R.string.retry)
        else getString(com.ld.common.R.string.retry) + "(" + time + "s)"
        // Every tick that is not the last disables the button, so no new code can be requested
        // until the countdown ends.
        if (finished) binding.tvValidateObtainCode.enableView() else binding.tvValidateObtainCode.disableView()
    }

    // region 表单输入校验
    private val emailWatcher = object : SimpleTextWatcher() {
        // Fires on every edit, deletions included, so clearing the email field disables confirm
        // again.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmState()
        }
    }

    /**
     * Same as emailWatcher but for the code field; both watchers are removed in onDestroy.
     */
    private val codeWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmState()
        }
    }

    /**
     * Created on first access, which is the first confirm tap that passes both checks.
     */
    val loadingPopup: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { XPopup.Builder(this).asLoading() }

    override fun getImmersionTitleBar(): View {
        return binding.flValidateBackContainer
    }

    override fun initParams() {
        super.initParams()
        // A missing extra becomes an empty string, so the view model never receives null for
        // either key.
        viewModel.skipKeyString = intent.getStringExtra("skip_key_string") ?: ""
        viewModel.skipKeyData = intent.getStringExtra("skip_key_data") ?: ""
    }

    override fun initView() {
        super.initView()
        binding.etChangeEmail.addTextChangedListener(emailWatcher)
        binding.etVerifyCodeInput.addTextChangedListener(codeWatcher)
        // Runs once before any typing, so empty starting fields leave confirm dimmed and disabled.
        updateConfirmState()
        setOnClickListeners(
            this,
            binding.ivValidateSecurityEmailBack,
            binding.rflChangeSecurityEmailContainer,
            binding.rlVerifyCodeContainer,
            binding.tvValidateObtainCode,
            binding.rtvValidateConfirm,
            binding.llcBindContactUs,
        )
        // Each field's focus is mirrored into its container's selected state.
        binding.etChangeEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.rflChangeSecurityEmailContainer.isSelected = hasFocus
        }
        binding.etVerifyCodeInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.rlVerifyCodeContainer.isSelected = hasFocus
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The elvis return skips null emissions, so ResultDispatcher only ever receives a result.
        viewModel.bindResult.observe(this) {
            // The change's result handler: it closes the loading, then confirms the new email
            // (kept on the login) or shows the failure.
            app.callbacks.ResultDispatcher(this, 3)(it ?: return@observe)
        }
    }

    override fun onClick(v: View?) {
        if(null == v) return
        // Debounces the tapped view before dispatching on it.
        ClickDebounceUtils.disableBriefly(v)
        when(v) {
            binding.ivValidateSecurityEmailBack -> {
                closeWithKeyboardHide()
                return
            }
            binding.rflChangeSecurityEmailContainer -> {
                KeyboardUtils.showSoftInput(binding.etChangeEmail)
                return
            }
            binding.rlVerifyCodeContainer -> {
                KeyboardUtils.showSoftInput(binding.etVerifyCodeInput)
                return
            }
            binding.tvValidateObtainCode -> {
                // 发送验证码
                val email = binding.etChangeEmail.text.toString()
                // The format check comes first, so an invalid address neither calls the view model
                // nor starts the countdown.
                if(!EmailValidator.isValid(email)) {
                    showToast(getString(com.ld.common.R.string.set_security_email_format))
                    return
                }
                viewModel.sendVerifyCode(SendType.CHANGE_EMAIL, email)
                // The countdown starts as soon as the request is issued, without waiting for its
                // result.
                countDownDelegate.startTimer()
                return
            }
            binding.rtvValidateConfirm -> {
                val email = binding.etChangeEmail.text.toString()
                // Only the code is trimmed; the email is passed as typed, so any surrounding
                // spaces are judged by EmailValidator.
                val verifyCode = binding.etVerifyCodeInput.text.toString().trim()
                // updateConfirmState does not trim, so a code of only spaces still enables the
                // button; this check stops that request here.
                if(email.isEmpty() || verifyCode.isEmpty()) {
                    updateConfirmState()
                    return
                }
                if(!EmailValidator.isValid(email)) {
                    showToast(getString(com.ld.common.R.string.set_security_email_format))
                    return
                }
                loadingPopup.show()
                viewModel.sendThirdUpdateEmailRequest(this, email, verifyCode)
                return
            }
            binding.llcBindContactUs -> {
                // Passes this activity and a fixed source string to the config server's
                // contactService.
                ServiceLocator.getConfigServer().contactService(this, "change bae")
                return
            }
        }
    }

    /**
     * Reads the raw, untrimmed texts: both non-empty gives full alpha and an enabled button,
     * otherwise alpha 0.4 and disabled.
     */
    private fun updateConfirmState() {
        val newEmail = binding.etChangeEmail.text.toString()
        val newVerifyCode = binding.etVerifyCodeInput.text.toString()
        if(newEmail.isEmpty() || newVerifyCode.isEmpty()) {
            binding.rtvValidateConfirm.alpha = 0.4f
            binding.rtvValidateConfirm.disableView()
            return
        }
        binding.rtvValidateConfirm.alpha = 1.0f
        binding.rtvValidateConfirm.enableView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is still read here, after super.onDestroy() has run.
        binding.etChangeEmail.removeTextChangedListener(emailWatcher)
        binding.etVerifyCodeInput.removeTextChangedListener(codeWatcher)
    }


    companion object {
        const val DEFAULT_ZERO = 0
    }

}
