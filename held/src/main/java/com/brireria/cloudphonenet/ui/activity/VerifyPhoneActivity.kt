package com.brireria.cloudphonenet.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.account.LoginViewModel
import coroutine.disableView
import coroutine.enableView
import dispatch.TextFocusListener
import dispatch.ViewFocusListener
import app.layoutbinding.VerifyCodeBinding
import app.phone2.CountryPhoneHelper
import app.util.AppLogger
import app.util.RegionConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.network.observer.StateLiveData2
import com.ruffian.library.widget.RLinearLayout
import text.SimpleTextWatcher

@Route(path = "/module_login/login_verify_phone")
class VerifyPhoneActivity : ViewBindingActivity<LoginViewModel, VerifyCodeBinding>(BindingInflater) {
    
    /**
     * Passed through unchanged to code checking and password setup. It stays 2 when the intent has
     * no "skip_key_type" extra.
     */
    private var loginType : Int = 2

    /**
     * Set only after a code send succeeds with an empty result. It is cancelled in onDestroy so it
     * does not keep ticking after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    private val countryCodeHelper by lazy { CountryPhoneHelper(this) }
 
    override fun initParams() {
        intent?.let {
            loginType = it.getIntExtra("skip_key_type", 2)
        }
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.addLeftBackImageButton().setOnClickListener { finish() }

            // Focus is requested before the border is drawn, so the phone row starts with its
            // focused border colour.
            etPhone.requestFocus()
            llPhone.updateBorderColor(etPhone.hasFocus())

            KeyboardUtils.f()
            countryCodeHelper.init(tvCountryCode, etPhone, RegionConfig.regionCode.value)
            countryCodeHelper.bindCountryClick(this@VerifyPhoneActivity)

            etPhone.onFocusChangeListener = getPhoneFocus()
            phoneInput.onFocusChangeListener = getCodeFocus()

            etPhone.addTextChangedListener(phoneTextWatcher)
            phoneInput.addTextChangedListener(codeTextWatcher)

            countDownText.setOnClickListener { sendSmsCode() }
            tvNext.setOnClickListener { nextClick() }

            // Called once here because the watchers fire only on later edits. Without it the
            // button would start enabled while both fields are empty.
            updateNextButton()
        }
    }

    private fun getCodeFocus() = ViewFocusListener(this)

    private fun getPhoneFocus() = TextFocusListener(this)

    override fun initData() {

    }

    private fun nextClick() {
        showLoadingDialog()
        // Both values are trimmed, so input made only of spaces is sent as empty. The button state
        // uses the same rule.
        mViewModel.checkVerifyCode(loginType, mBinding.etPhone.text.toString().trim(), mBinding.phoneInput.text.toString().trim())
    }

    private fun sendSmsCode() {
        showLoadingDialog()
        mViewModel.sendSmsCode(mBinding.etPhone.text.toString().trim())
    }

    private val phoneTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateNextButton()
        }
    }

    private val codeTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateNextButton()
        }
    }

    // The next button is only usable once both the phone number and the code are filled in
    private fun updateNextButton() {
        val phone = mBinding.etPhone.text.toString().trim()
        val code = mBinding.phoneInput.text.toString().trim()
        if (phone.isNotEmpty() && code.isNotEmpty()) {
            mBinding.tvNext.enableView()
            mBinding.tvNext.alpha = 1.0f
        } else {
            mBinding.tvNext.disableView()
            mBinding.tvNext.alpha = 0.4f
        }
    }

    override fun initViewObservable() {
        // Both outcomes end in onComplete, which closes the loading dialog. The onEmpty handlers
        // also close it themselves.
        mViewModel.smsCodeResult.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onSuccess(data: Any) {
                AppLogger.log("verifyCode onSuccess --- ")

            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onFailed(code: Int?, errorMsg: String) {
                AppLogger.log("verifyCode fail $errorMsg")
               showToast(getString(2131953312) + errorMsg)
            }

            // Here an empty result counts as a sent code. The countdown starts only in this
            // branch, so a failed send leaves the resend button usable.
            override fun onEmpty() {
                AppLogger.log("verifyCode onEmpty --- ")
            cancelLoadingDialog()
                showToast(getString(2131953320))
                countDownTimer = mBinding.countDownText.startCountDown()
              
            }

            override fun onException(e: Throwable) {
                AppLogger.log("verifyCode exception ${e.message}")
                showToast(getString(2131953312) + e.message)
            }
        })

        
        mViewModel.checkCodeResult.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onSuccess(data: Any) {
                AppLogger.log("checkCodeData onSuccess --- ")

            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onFailed(code: Int?, errorMsg: String) {
                showToast(getString(2131953312) + errorMsg)
            }

            // An empty result means the code was accepted. The captcha values read from the view
            // model are passed on before this screen finishes.
            override fun onEmpty() {
                AppLogger.log("checkCodeData onEmpty --- ")
                
         
                cancelLoadingDialog()
                LauncherArouterHelper.launchSetPwd(
                    loginType,mViewModel.captchaId, mViewModel.captchaCode, mViewModel.captchaToken
                )
                finish()
            }

            override fun onException(e: Throwable) {
                showToast(getString(2131953312) + e.message)
            }
        })
    }

    /**
     * The timer is cancelled and the watchers removed, so nothing refers back to this activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        mBinding.apply {
            etPhone.removeTextChangedListener(phoneTextWatcher)
            phoneInput.removeTextChangedListener(codeTextWatcher)
        }
    }

    companion object {


        /**
         * Draws the row border in one colour while its input has focus and another colour
         * otherwise.
         */
        fun RLinearLayout.updateBorderColor(hasFocus: Boolean) {
            helper.setBorderColorNormal(
                if (hasFocus) ColorUtils.getColor(2131099980)
                else ColorUtils.getColor(2131099887)
            )
        }
    }

}
