package com.ld.obdeza.activity

import android.view.View
import app.base.BaseActivity2
import app.callbacks2.BindEmailFocusListener
import app.click2.ClickDebounceUtils
import extensions.disableView
import extensions.enableView
import extensions.setOnClickListeners
import app.devicelist.BindEmailViewModel
import app.log.ServiceLocator
import text.SimpleTextWatcher
import util.EmailValidator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.delegate.CountDownDelegate
import com.ld.help.h5game.FunctionListener
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.lxj.xpopup.impl.LoadingPopupView
import login.LoginManager2
import databinding.ActValidateBindEmailBinding

@Route(path = "/module_phone/third_change_bind")
class ValidateBindEmailActivity : BaseActivity2<ActValidateBindEmailBinding, BindEmailViewModel>(
    ValidateBindEmailInflater
) ,View.OnClickListener {

    companion object {
        private const val ZERO_VALUE = 0
    }

    override val immersionTitleBar: View
        get() = this.binding.flSecurityEmailBackContainer

    /**
     * Both lazies use NONE because they are touched only from the main thread. The countdown runs
     * on hintText, which is also the send-code button.
     */
    private val countDownDelegate by lazy(LazyThreadSafetyMode.NONE) {
        CountDownDelegate(this, binding.hintText)
    }

    private val loadingPopup: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { builderLoadPopupView(this) }

    override fun initView() {
        super.initView()
        // Without a bound email the screen stays blank: no click listeners, no text watcher and no
        // initial confirm state are set up.
        val userData = LoginManager2.getInstance().loginBean?.bindLoginEmail
        if (userData.isNullOrEmpty()){
            ServiceLocator.logErrorMessage("第三方绑定的邮箱为空!")
            return
        }
        binding.titleText.text = userData

        setOnClickListeners(this,
            binding.icon,
            binding.panel,
            binding.hintText,
            binding.searchInput,
            binding.buttonRow,
            binding.rtvValidateBindConfirm)
        binding.searchInput.addTextChangedListener(textWatcher)
        binding.searchInput.onFocusChangeListener = BindEmailFocusListener(this)
        updateConfirmState()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        /**观察发送验证码动作的结果*/
        viewModel.sendCodeResult.observe(this){
            // Only an Api4Result stops the countdown. Other results leave the timer running until
            // it finishes on its own.
            if(it is Api4Result){
                countDownDelegate.stopTimer()
            }
        }
    }

    override fun onClick(v: View?) {
        v?:return
        // Every click on the listed views is briefly debounced before dispatch, whichever branch
        // handles it.
        ClickDebounceUtils.disableBriefly(v)
        if (v == binding.icon){
            closeWithKeyboardHide()
        }else if(v == binding.panel){
            KeyboardUtils.g(binding.searchInput)
        }
        else if (v == binding.hintText){
            // The email is read back from the title text, which initView filled from the login
            // bean.
            val email = binding.titleText.text.toString()
            // An invalid email is logged and returned before the timer starts, so the button does
            // not enter countdown.
            if (! EmailValidator.isValidEmail(email)) {
                ServiceLocator.logErrorMessage("validate bind email fail, email regex not pass")
                return
            }
            countDownDelegate.startTimer()
            viewModel.sendCode(4, SendType.SECURITY, email)
        } else if (v == binding.rtvValidateBindConfirm){
            val userData = binding.titleText.text.toString()
            val verifyCode = binding.searchInput.text.toString()
            if (userData.isEmpty()) {
                ServiceLocator.logErrorMessage("app logic err! validate bind email is empty!")
                return
            }
            // An empty code should be impossible while the button is disabled. Re-running the
            // state check keeps the button in sync if it happens anyway.
            if (verifyCode.isEmpty()) {
                updateConfirmState()
                return
            }
            // The popup is shown before the async check, and the result handler must dismiss it.
            loadingPopup.show()

            LDUser.checkEmailVerifyCode(SendType.SECURITY,
                userData, verifyCode, FunctionListener(viewModel,3))
        } else if (v == binding.buttonRow) {
            ServiceLocator.getConfigServer().contactService(this, "validate bind email")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher is removed here, after super.onDestroy(), so it stops calling
        // updateConfirmState on the binding.
        binding.searchInput.removeTextChangedListener(textWatcher)
    }

    /**
     * The confirm button is enabled only for non-empty input. It is dimmed to 0.4 alpha while
     * disabled.
     */
    private fun updateConfirmState() {
        val length = binding.searchInput.text.toString().length
        if (length == 0){
            binding.rtvValidateBindConfirm.alpha = 0.4f
            binding.rtvValidateBindConfirm.disableView()
        }else{
            binding.rtvValidateBindConfirm.alpha = 1.0f
            binding.rtvValidateBindConfirm.enableView()
        }
    }

    /**
     * This is declared after initView's code in the file, but as a property it is initialized at
     * construction, before initView runs.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        @Suppress("UNUSED_PARAMETER")
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmState()
        }
    }
}
