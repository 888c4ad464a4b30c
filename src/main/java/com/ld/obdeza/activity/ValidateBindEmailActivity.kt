/*
 * Asks the user to confirm the email bound to their account. It shows that email, sends a security
 * code to it while a countdown runs, and checks the code the user types. Clicks on the registered
 * views all go through one onClick, which debounces the view and dispatches by identity. A text
 * watcher keeps the confirm button disabled whenever the code input is empty. The check result
 * travels from LDUser to the view model's sessionRepo and back to this screen through its
 * observer.
 */
package com.ld.obdeza.activity

import android.view.View
import app.base.BaseActivity2
import app.callbacks2.BindEmailFocusListener
import app.click2.ClickDebounceUtils
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.setOnClickListeners
import app.devicelist.BindEmailViewModel
import app.log.ServiceLocator
import app.watcher.SimpleTextWatcher
import app.util.EmailValidator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.delegate.CountDownDelegate
import com.ld.help.h5game.FunctionListener
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import login.LoginManager2
import com.ld.obdeza.databinding.ActValidateBindEmailBinding

@Route(path = "/module_phone/third_change_bind")
class ValidateBindEmailActivity : BaseActivity2<ActValidateBindEmailBinding, BindEmailViewModel>(
    ValidateBindEmailInflater
) ,View.OnClickListener {

    companion object {
        private const val ZERO_VALUE = 0
    }

    override fun getImmersionTitleBar(): View = this.binding.flSecurityEmailBackContainer

    /**
     * This is created on first use without thread safety and it needs binding, so it must only be
     * touched on the main thread after the view exists.
     */
    val countDownDelegate by lazy(LazyThreadSafetyMode.NONE) {
        CountDownDelegate(this, binding.tvValidateBindObtainCode)
    }

    val loadingPopup: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { XPopup.Builder(this).asLoading() }

    override fun initView() {
        super.initView()
        // With no bound email the method returns early. No click listeners, text watcher or
        // confirm-state update are installed, so the screen shows only its layout defaults.
        val userData = LoginManager2.getInstance().loginBean?.bindLoginEmail
        if (userData.isNullOrEmpty()){
            ServiceLocator.logErrorMessage("第三方绑定的邮箱为空!")
            return
        }
        binding.tvBindEmail.text = userData

        setOnClickListeners(this,
            binding.ivValidateSecurityEmailBack,
            binding.rlBindVerifyCodeContainer,
            binding.tvValidateBindObtainCode,
            binding.etBindVerifyCodeInput,
            binding.llcBindContactUs,
            binding.rtvValidateBindConfirm)
        binding.etBindVerifyCodeInput.addTextChangedListener(textWatcher)
        binding.etBindVerifyCodeInput.onFocusChangeListener = BindEmailFocusListener(this)
        updateConfirmState()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 校验验证码的结果 (FunctionListener 3 写入) 交给 FunctionListener 5 处理: 关闭加载框, 通过则进入换绑
        viewModel.sessionRepo.observe(this) { FunctionListener(this@ValidateBindEmailActivity, 5).invoke(it) }
        /**观察发送验证码动作的结果*/
        viewModel.sendCodeResult.observe(this){
            // Only a failed send stops the countdown. A sent code leaves the timer running until
            // it finishes on its own.
            if(it.isFailure){
                countDownDelegate.stopTimer()
            }
        }
    }

    override fun onClick(v: View?) {
        v?:return
        // Every click on a registered view passes through this before dispatch. A click on the
        // code input has no matching branch and ends here.
        ClickDebounceUtils.disableBriefly(v)
        if (v == binding.ivValidateSecurityEmailBack){
            closeWithKeyboardHide()
        }else if(v == binding.rlBindVerifyCodeContainer){
            KeyboardUtils.showSoftInput(binding.etBindVerifyCodeInput)
        }
        else if (v == binding.tvValidateBindObtainCode){
            val email = binding.tvBindEmail.text.toString()
            // The email is read back from the label that initView filled, so it is the same value
            // the user sees.
            if (! EmailValidator.isValidEmail(email)) {
                ServiceLocator.logErrorMessage("validate bind email fail, email regex not pass")
                return
            }
            // The countdown starts before the request is sent, so it is already running when a
            // failed send stops it.
            countDownDelegate.startTimer()
            viewModel.sendVerifyCode(SendType.SECURITY, email)
        } else if (v == binding.rtvValidateBindConfirm){
            val userData = binding.tvBindEmail.text.toString()
            val verifyCode = binding.etBindVerifyCodeInput.text.toString()
            if (userData.isEmpty()) {
                ServiceLocator.logErrorMessage("app logic err! validate bind email is empty!")
                return
            }
            // Refreshing the state here disables the button again, just as clearing the input does
            // through the watcher.
            if (verifyCode.isEmpty()) {
                updateConfirmState()
                return
            }
            loadingPopup.show()

            LDUser.checkEmailVerifyCode(SendType.SECURITY,
                userData, verifyCode, FunctionListener(viewModel,3)::invoke)
        } else if (v == binding.llcBindContactUs) {
            ServiceLocator.getConfigServer().contactService(this, "validate bind email")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing a watcher that was never added has no effect on a TextView, so this also runs
        // cleanly after the early return in initView.
        binding.etBindVerifyCodeInput.removeTextChangedListener(textWatcher)
    }

    private fun updateConfirmState() {
        val length = binding.etBindVerifyCodeInput.text.toString().length
        // For example, one typed digit gives length 1, which enables the button at full alpha.
        // Clearing the input gives 0, which sets alpha 0.4 and disables the button.
        if (length == 0){
            binding.rtvValidateBindConfirm.alpha = 0.4f
            binding.rtvValidateBindConfirm.disableView()
        }else{
            binding.rtvValidateBindConfirm.alpha = 1.0f
            binding.rtvValidateBindConfirm.enableView()
        }
    }

    /**
     * This property is set when the activity is constructed, so it already exists when initView
     * registers it.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        @Suppress("UNUSED_PARAMETER")
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmState()
        }
    }
}
