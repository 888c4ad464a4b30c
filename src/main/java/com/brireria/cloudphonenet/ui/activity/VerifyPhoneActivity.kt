/*
 * Screen where the user requests an SMS code for a phone number and then checks it before moving
 * on to set a password. initParams reads the login type from the intent. initView wires the
 * inputs, focus listeners, text watchers and the two buttons, and initViewObservable subscribes to
 * the view model's send and check results. A send that reports empty starts a countdown on the
 * resend text. A check that reports empty launches the set-password route with the view model's
 * captcha values and closes this screen. onDestroy cancels the timer and removes the watchers.
 */
package com.brireria.cloudphonenet.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.account.LoginViewModel
import app.coroutine.disableView
import app.coroutine.enableView
import com.ld.cph.gl.R
import dispatch.TextFocusListener
import dispatch.ViewFocusListener
import app.layoutbinding.VerifyCodeBinding
import app.phone2.CountryPhoneHelper
import app.util.AppLogger
import com.ld.common.utils.DeviceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.network.observer.StateLiveData2
import com.ruffian.library.widget.RLinearLayout
import app.watcher.SimpleTextWatcher

@Route(path = "/module_login/login_verify_phone")
class VerifyPhoneActivity : ViewBindingActivity<LoginViewModel, VerifyCodeBinding>(BindingInflater) {
    
    /**
     * Stays 2 when the intent has no "skip_key_type" extra. The value is passed to both view model
     * calls and to the set-password launch.
     */
    private var loginType : Int = 2

    /**
     * Holds the timer returned by startCountDown so onDestroy can cancel it. It stays null until a
     * send reports empty.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created on first use in initView. nextClick and sendSmsCode also read the parsed country
     * code from it.
     */
    val countryCodeHelper by lazy { CountryPhoneHelper(this) }
 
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

            codeInput.requestFocus()
            // Sets the border once, from whether the focus request above took effect.
            backRow.updateBorderColor(codeInput.hasFocus())

            KeyboardUtils.showSoftInput()
            countryCodeHelper.init(hintText, codeInput, DeviceUtils.simCountryIso)
            countryCodeHelper.bindCountryClick(this@VerifyPhoneActivity)

            // codeInput gets the TextFocusListener and phoneInput gets the ViewFocusListener,
            // which crosses the helper names.
            codeInput.onFocusChangeListener = getPhoneFocus()
            phoneInput.onFocusChangeListener = getCodeFocus()

            codeInput.addTextChangedListener(phoneTextWatcher)
            phoneInput.addTextChangedListener(codeTextWatcher)

            countDownText.setOnClickListener { sendSmsCode() }
            confirmButton.setOnClickListener { nextClick() }

            // Sets the initial button state, because the watchers fire only on later edits.
            updateNextButton()
        }
    }

    private fun getCodeFocus() = ViewFocusListener(this)

    private fun getPhoneFocus() = TextFocusListener(this)

    override fun initData() {

    }

    private fun nextClick() {
        showLoadingDialog()
        // Stored before the check so the empty-result path can pass it to the set-password screen.
        // It is null when the number cannot be parsed.
        mViewModel.captchaCode = countryCodeHelper.parseNumber()?.countryCode?.toString()
        mViewModel.checkVerifyCode(loginType, mBinding.codeInput.text.toString().trim(), mBinding.phoneInput.text.toString().trim())
    }

    private fun sendSmsCode() {
        showLoadingDialog()
        // codeInput's text is sent as the number. Unlike nextClick, an unparsable number sends an
        // empty country code through orEmpty.
        mViewModel.sendSmsCode(mBinding.codeInput.text.toString().trim(), countryCodeHelper.parseNumber()?.countryCode?.toString().orEmpty(), loginType)
    }

    /**
     * Both watchers do the same work. They are kept as fields so onDestroy can remove these exact
     * instances.
     */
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
        // codeInput is read as the phone and phoneInput as the code. For example, "138" with an
        // empty code leaves the button disabled at alpha 0.4.
        val phone = mBinding.codeInput.text.toString().trim()
        val code = mBinding.phoneInput.text.toString().trim()
        if (phone.isNotEmpty() && code.isNotEmpty()) {
            mBinding.confirmButton.enableView()
            mBinding.confirmButton.alpha = 1.0f
        } else {
            mBinding.confirmButton.disableView()
            mBinding.confirmButton.alpha = 0.4f
        }
    }

    override fun initViewObservable() {
        // Only onEmpty starts the countdown, while onSuccess just logs. The loading dialog closes
        // in onComplete and again in onEmpty.
        mViewModel.smsCodeResult.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onSuccess(data: Any) {
                AppLogger.log("verifyCode onSuccess --- ")

            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onFailed(code: Int?, errorMsg: String) {
                AppLogger.log("verifyCode fail $errorMsg")
               showToast(getString(R.string.toast_operate_failed) + errorMsg)
            }

            override fun onEmpty() {
                AppLogger.log("verifyCode onEmpty --- ")
            cancelLoadingDialog()
                showToast(getString(R.string.toast_succeed))
                // Replaces any earlier timer reference, so onDestroy cancels only the latest one.
                countDownTimer = mBinding.countDownText.startCountDown()
              
            }

            override fun onException(e: Throwable) {
                AppLogger.log("verifyCode exception ${e.message}")
                showToast(getString(R.string.toast_operate_failed) + e.message)
            }
        })

        
        // Navigation happens only in onEmpty. onSuccess just logs, and failures show a toast.
        mViewModel.checkCodeResult.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onSuccess(data: Any) {
                AppLogger.log("checkCodeData onSuccess --- ")

            }

            override fun onComplete() {
                cancelLoadingDialog()
            }

            override fun onFailed(code: Int?, errorMsg: String) {
                showToast(getString(R.string.toast_operate_failed) + errorMsg)
            }

            override fun onEmpty() {
                AppLogger.log("checkCodeData onEmpty --- ")
                
         
                cancelLoadingDialog()
                // captchaCode comes from nextClick, and captchaId and captchaToken come from the
                // view model.
                LauncherArouterHelper.launchSetPwd(
                    loginType,mViewModel.captchaId, mViewModel.captchaCode, mViewModel.captchaToken
                )
                // Closes this screen so going back from the password screen does not return here.
                finish()
            }

            override fun onException(e: Throwable) {
                showToast(getString(R.string.toast_operate_failed) + e.message)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so it no longer ticks after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        mBinding.apply {
            codeInput.removeTextChangedListener(phoneTextWatcher)
            phoneInput.removeTextChangedListener(codeTextWatcher)
        }
    }

    companion object {


        /**
         * Sets only the normal-state border colour: color_FFB83D when focused, otherwise
         * color_999999_30.
         */
        fun RLinearLayout.updateBorderColor(hasFocus: Boolean) {
            helper.setBorderColorNormal(
                if (hasFocus) ColorUtils.getColor(R.color.color_FFB83D)
                else ColorUtils.getColor(R.color.color_999999_30)
            )
        }
    }

}
