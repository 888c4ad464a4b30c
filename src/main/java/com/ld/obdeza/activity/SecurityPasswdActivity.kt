/*
 * Runs the screen where a user sets or changes a trade (security) password, which is confirmed by
 * an emailed verification code. initView reads the stored trade email once and fixes
 * emailNotBound, which then decides which email source every later step uses. Text watchers call
 * updateConfirmButton and updateObtainCodeButton on each edit to restyle the two buttons. onClick
 * checks the input, sends the code through LDUser.sendEmail, and starts a countdown. On confirm it
 * launches UpdateTradeEmailPwdCoroutine in the view model's scope, and failures go to
 * SecurityEmailUpdateLambda.
 */
package com.ld.obdeza.activity

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.arch.base.android.SwitchAction
import com.ld.common.R
import com.ld.common.delegate.CountDownDelegate
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.helper.RBaseHelper
import app.base.BaseActivity2
import app.util.EmailValidator
import app.log.ServiceLocator
import ext.disableView
import ext.enableView
import ext.hideView
import app.coroutine.launchCatching
import ext.setOnClickListeners
import ext.showView
import app.click2.ClickDebounceUtils
import app.dispatch3.ActionHandler
import app.callbacks2.SecurityEmailFocusListener
import app.callbacks2.SecurityFirstFocusListener
import app.callbacks2.SecurityPwdFocusListener
import app.callbacks2.VerifyCodeFocusListener
import app.devicelist.ChangeSecurityEmailViewModel
import app.devicelist.UpdateTradeEmailPwdCoroutine
import app.devicelist.SecurityEmailUpdateLambda
import app.devicelist.SendEmailCallback
import app.filter.PasswordInputFilter
import app.watcher.SimpleTextWatcher
import com.ld.obdeza.databinding.ActSecurityPwdBinding

@Route(path = "/module_phone/security_password")
class SecurityPasswdActivity : BaseActivity2<ActSecurityPwdBinding, ChangeSecurityEmailViewModel>(ActSecurityPwdBinding::inflate),
    View.OnClickListener {

    /**
     * True when no trade email was stored at initView time. The email is then typed into
     * etSecurityBindEmail. Otherwise the stored one is shown read-only and the input container is
     * hidden.
     */
    var emailNotBound = false

    /**
     * Built lazily without synchronization, which only holds on the main thread. onClick casts it
     * to CountDownDelegate before starting the timer.
     */
    private val countDownDelegate by lazy(LazyThreadSafetyMode.NONE, SwitchAction(this, 1))

    companion object {
        @JvmStatic
        fun setBorderHighlight(layout: RLinearLayout, highlight: Boolean) {
            val helper: RBaseHelper = layout.helper
            if (highlight) {
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
            } else {
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_999999_30))
            }
        }
    }

    override fun getImmersionTitleBar(): View = binding.flSecurityPwdTitle


    override fun initView() {
        super.initView()
        // The value is read once here, so the title, subtitle and email visibility reflect the
        // account state at screen creation. Later changes to the stored email do not restyle the
        // screen.
        val tradEmail = ServiceLocator.userServer.obtainTradEmail()
        emailNotBound = tradEmail.isNullOrEmpty()

        if (emailNotBound) {
            binding.tvSecurityTitle.text = getString(R.string.set_security_password)
            binding.tvSecurityPwdSubtitle.text = getString(R.string.security_pwd_subtitle_set)
            binding.tvSecurityPwdBindEmail.hideView()
            binding.rflSecurityPwdEmailContainer.showView()
        } else {
            binding.tvSecurityTitle.text = getString(R.string.set_security_password_modify)
            binding.tvSecurityPwdSubtitle.text = getString(R.string.security_pwd_subtitle_replace)
            binding.tvSecurityPwdBindEmail.showView()
            binding.tvSecurityPwdBindEmail.text = tradEmail
            binding.rflSecurityPwdEmailContainer.hideView()
        }

        // Called before the watchers are attached, so the initial color matches the current state.
        // When no email is bound, the field starts empty and this gives the grey color.
        updateObtainCodeButton()

        // Each password field accepts at most 6 characters after PasswordInputFilter. Both fields
        // get the same filters so that the equality check on confirm compares like with like.
        binding.etSecurityPwdFirst.filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(6))
        binding.etSecurityPwdSecond.filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(6))

        // The watchers are property initializers declared further down. They must already exist
        // when initView runs, and onDestroy removes the same instances.
        binding.etSecurityBindEmail.addTextChangedListener(emailWatcher)
        binding.etSecurityPwdFirst.addTextChangedListener(newPasswordWatcher)
        binding.etSecurityPwdSecond.addTextChangedListener(confirmPasswordWatcher)
        binding.etVerifyCodeInput.addTextChangedListener(verifyCodeWatcher)

        setOnClickListeners(this,
            binding.ivSecurityEmailBack,
            binding.rflSecurityPwdEmailContainer,
            binding.rflSecurityPwdFirstContainer,
            binding.rflSecurityPwdSecondContainer,
            binding.rlVerifyCodeContainer,
            binding.tvSecurityPwdObtainCode,
            binding.rtvSecurityPwdConfirm,
            binding.tvSecurityPwdContactUs,
            binding.ivSecurityPwdArrow
        )

        binding.etSecurityBindEmail.setOnFocusChangeListener(
            SecurityEmailFocusListener(this)
        )
        binding.etSecurityPwdFirst.setOnFocusChangeListener(
            SecurityFirstFocusListener(this)
        )
        binding.etSecurityPwdSecond.setOnFocusChangeListener(
            SecurityPwdFocusListener(this)
        )
        binding.etVerifyCodeInput.setOnFocusChangeListener(
            VerifyCodeFocusListener(this)
        )

        // Runs once so the confirm button starts dimmed and disabled until all required fields
        // hold text.
        updateConfirmButton()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.wrapperHolder.observe(this) { ActionHandler(this, 2)(it) }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Applied before dispatch, so every handled view, including the plain focus containers, is
        // briefly debounced.
        ClickDebounceUtils.disableBriefly(v)
        when (v) {
            binding.ivSecurityEmailBack -> {
                closeWithKeyboardHide()
            }
            binding.rflSecurityPwdEmailContainer -> {
                KeyboardUtils.showSoftInput(binding.etSecurityBindEmail)
            }
            binding.rflSecurityPwdFirstContainer -> {
                KeyboardUtils.showSoftInput(binding.etSecurityPwdFirst)
            }
            binding.rflSecurityPwdSecondContainer -> {
                KeyboardUtils.showSoftInput(binding.etSecurityPwdSecond)
            }
            binding.rlVerifyCodeContainer -> {
                KeyboardUtils.showSoftInput(binding.etVerifyCodeInput)
            }
            binding.tvSecurityPwdObtainCode -> {
                // When no email is bound, a badly formatted typed email stops the send with a
                // toast. In that case no timer starts and no email goes out.
                val email = if (emailNotBound) {
                    val inputEmail = binding.etSecurityBindEmail.text.toString()
                    if (!EmailValidator.isValid(inputEmail)) {
                        showToast(getString(R.string.set_security_email_format))
                        return
                    }
                    inputEmail
                } else {
                    ServiceLocator.userServer.obtainTradEmail()
                }
                // The stored email can be null or empty when emailNotBound is false. That case is
                // logged as a logic error and nothing is sent.
                if (email.isNullOrEmpty()) {
                    ServiceLocator.logBusinessErr("app logic has err!")
                    return
                }
                (countDownDelegate as CountDownDelegate).startTimer()
                LDUser.sendEmail(SendType.SECURITY, email, SendEmailCallback(0, viewModel, email))
            }
            binding.rtvSecurityPwdConfirm -> {
                // The checks run in a fixed order: email format, non-empty code, matching
                // passwords, then non-empty email. Only the first failure is reported.
                val email = if (emailNotBound) {
                    val inputEmail = binding.etSecurityBindEmail.text.toString()
                    if (!EmailValidator.isValid(inputEmail)) {
                        showToast(getString(R.string.set_security_email_format))
                        return
                    }
                    inputEmail
                } else {
                    ServiceLocator.userServer.obtainTradEmail()
                }
                val verifyCode = binding.etVerifyCodeInput.text.toString()
                if (verifyCode.isEmpty()) {
                    showToast(getString(R.string.toast_input_correct_ver))
                    return
                }
                val pwd1 = binding.etSecurityPwdFirst.text.toString()
                val pwd2 = binding.etSecurityPwdSecond.text.toString()
                // Only equality is checked here. Length is limited by the input filters, and
                // emptiness is gated by updateConfirmButton.
                if (pwd1 != pwd2) {
                    showToast(getString(R.string.tip_pwd_not_equal))
                    return
                }
                if (email.isNullOrEmpty()) {
                    ServiceLocator.logBusinessErr("app logic has err!")
                    return
                }
                // The stored email is re-read instead of using emailNotBound. For example, if an
                // email was bound after initView, hasTradePwd becomes true even though the typed
                // email is used.
                val hasTradePwd = !ServiceLocator.userServer.obtainTradEmail().isNullOrEmpty()
                // Runs in viewModelScope, so the work is tied to the view model rather than to
                // this click. Any thrown error is passed to SecurityEmailUpdateLambda.
                viewModel.viewModelScope.launchCatching(
                    { UpdateTradeEmailPwdCoroutine(viewModel, hasTradePwd, pwd1, email, verifyCode)() },
                    { SecurityEmailUpdateLambda(viewModel)(it) }
                )
            }
            // The text and the arrow both open the same customer-service entry, with a fixed
            // source label.
            binding.tvSecurityPwdContactUs, binding.ivSecurityPwdArrow -> {
                ServiceLocator.userServer.contactService(this, "security passwd")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and detaches the same watcher objects that initView attached.
        binding.etSecurityBindEmail.removeTextChangedListener(emailWatcher)
        binding.etSecurityPwdFirst.removeTextChangedListener(newPasswordWatcher)
        binding.etSecurityPwdSecond.removeTextChangedListener(confirmPasswordWatcher)
        binding.etVerifyCodeInput.removeTextChangedListener(verifyCodeWatcher)
    }

    fun updateConfirmButton() {
        // When an email is bound, the email field is ignored. For example, bound with code "1234"
        // and both passwords filled gives an enabled button at alpha 1.0. Clearing the code drops
        // it to 0.4 and disables it.
        val emailOk = !emailNotBound || binding.etSecurityBindEmail.text.toString().isNotEmpty()
        val pwd1Ok = binding.etSecurityPwdFirst.text.toString().isNotEmpty()
        val pwd2Ok = binding.etSecurityPwdSecond.text.toString().isNotEmpty()
        val codeOk = binding.etVerifyCodeInput.text.toString().isNotEmpty()

        if (emailOk && pwd1Ok && pwd2Ok && codeOk) {
            binding.rtvSecurityPwdConfirm.alpha = 1.0f
            binding.rtvSecurityPwdConfirm.enableView()
        } else {
            binding.rtvSecurityPwdConfirm.alpha = 0.4f
            binding.rtvSecurityPwdConfirm.disableView()
        }
    }

    fun updateObtainCodeButton() {
        // When unbound, only the text color changes: grey for an invalid email, accent for a valid
        // one. The view is not disabled here, so onClick repeats the format check.
        if (emailNotBound) {
            val email = binding.etSecurityBindEmail.text.toString()
            if (!EmailValidator.isValid(email)) {
                binding.tvSecurityPwdObtainCode.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            } else {
                binding.tvSecurityPwdObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            }
        } else {
            // When bound, the button is always accent-colored and enabled, since the stored email
            // needs no validation.
            binding.tvSecurityPwdObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            binding.tvSecurityPwdObtainCode.enableView()
        }
    }

    private val emailWatcher = object : SimpleTextWatcher() {
        // An email edit affects both buttons, so both are refreshed.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
            updateObtainCodeButton()
        }
    }

    private val newPasswordWatcher = object : SimpleTextWatcher() {
        // A password or code edit only affects the confirm button's readiness.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
        }
    }

    private val confirmPasswordWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
        }
    }

    private val verifyCodeWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
        }
    }
}
