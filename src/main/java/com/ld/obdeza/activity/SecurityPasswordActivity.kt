/*
 * Collects a six-character security password, its confirmation, an email address and a code, and
 * enables the confirm button only when all four fields pass the checks in updateSubmitButton.
 * initData may pre-fill and lock the email field, while initView sets the title, attaches
 * listeners and adds one text watcher per field that re-runs updateSubmitButton on every change.
 * The view model drives the rest: any codeLD emission starts the 60-second SendCodeTimer, and an
 * operationResult whose code equals SAVE_OPERATION updates the login flag and closes the screen.
 * The timer is shared between the observers, the email watcher and onDestroy.
 */
package com.ld.obdeza.activity

import com.ld.login.LoginMethod as LoginType
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks2.DeviceFocusBackgroundListener
import app.callbacks2.DeviceFocusIconListener
import app.callbacks2.FocusBorderListener
import app.callbacks2.SecondInputFocusBorderListener
import app.callbacks2.SecurityPasswordClickListener
import clicks.ActionClickListener
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.server.IConfigServer
import com.ld.obdeza.databinding.ActSecurityPasswordBinding
import app.devicelist.CloudPhoneViewModel
import app.dispatch.ViewClickListener
import app.filter.PasswordInputFilter
import login.LoginManager2
import app.log.ServiceLocator
import views.disableView
import views.enableView

/**
 * 设置安全密码界面
 */
@Deprecated("暂时保留, 如产品无调整后再进行移除处理")
class SecurityPasswordActivity :
    ViewBindingActivity<CloudPhoneViewModel, ActSecurityPasswordBinding>(ActSecurityPasswordBinding::inflate) {

    /**
     * SAVE_OPERATION is the result code that initViewObservable treats as a successful save; any
     * other code is ignored.
     */
    companion object {
        const val SAVE_OPERATION = 0
    }

    override fun initData() {
        //邮箱登录
        val loginType = LoginManager2.getInstance().loginType
        val autoType = LoginType.AUTO
        // When loginType equals 5, the email field gets the stored user name and is locked, and
        // the early return skips the configured-email check below.
        if (loginType == 5) {
            // 邮箱锁定: 默认填装用户名并禁止编辑
            //邮箱登录
            mBinding.etInputEmail.setText(LoginManager2.getInstance().loginBean?.uname)
            mBinding.etInputEmail.isEnabled = false
            mBinding.etInputEmail.setIconVisible(false)
            ServiceLocator.logBusinessLdap("email login, lock it!")
            return
        }
        // A non-empty configured email is filled in and locked; a null or empty value leaves the
        // field editable and blank.
        val localTradEmail = ServiceLocator.getService(IConfigServer::class.java).obtainTradEmail()
        //绑定过邮箱
        if (!localTradEmail.isNullOrEmpty()) {
            //默认填装邮箱，并锁死
            mBinding.etInputEmail.setText(localTradEmail)
            mBinding.etInputEmail.isEnabled = false
            mBinding.etInputEmail.setIconVisible(false)
        }
        ServiceLocator.logInfo("lock? tradEmail:$localTradEmail")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This flag chooses between the modify and set titles and is also handed to the confirm
        // button's click listener.
        val hasSecurityPassword = ServiceLocator.getService(IConfigServer::class.java).hasTradePwd()
        // The send button starts disabled and is enabled only by the email watcher or by the
        // timer's onFinish once the email field has text.
        mBinding.tvSendEmail.disableView()
        if (hasSecurityPassword) {
            mBinding.tvTitle.text = getString(R.string.set_security_password_modify)
        } else {
            mBinding.tvTitle.text = getString(R.string.set_security_password)
        }
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ViewClickListener(this, 3))

        mBinding.etInputPassword.onFocusChangeListener = FocusBorderListener(this, 1)

        mBinding.etConfirmPassword.onFocusChangeListener = SecondInputFocusBorderListener(this, 1)

        mBinding.etInputEmail.onFocusChangeListener = DeviceFocusIconListener(this, 1)

        mBinding.etInputCode.onFocusChangeListener = DeviceFocusBackgroundListener(this, 1)

        mBinding.tvSendEmail.setOnClickListener(ActionClickListener(this, 5))
        mBinding.btnConfirm.setOnClickListener(SecurityPasswordClickListener(this, hasSecurityPassword))

        // A single filter array is shared by both password fields, so both are capped at six
        // characters, the exact length updateSubmitButton requires.
        val inputFilters: Array<InputFilter> = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(6))
        mBinding.etInputPassword.filters = inputFilters
        mBinding.etInputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mBinding.etConfirmPassword.filters = inputFilters
        mBinding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // The code field has no filter, so any non-empty input counts toward enabling the confirm
        // button.
        mBinding.etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mBinding.etInputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The send button follows the email length. While the countdown runs, typing here can
            // enable it, but the next onTick disables it again within a second.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
                // 仅当有收件人邮箱时,按钮可点击
                if ((s?.length ?: 0) > 0) {
                    mBinding.tvSendEmail.enableView()
                    mBinding.tvSendEmail.setTextColor(
                        ContextCompat.getColor(
                            this@SecurityPasswordActivity,
                            R.color.color_FFB83D
                        )
                    )
                } else {
                    mBinding.tvSendEmail.disableView()
                    mBinding.tvSendEmail.setTextColor(
                        ContextCompat.getColor(
                            this@SecurityPasswordActivity,
                            R.color.color_c4c4c4
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initViewObservable() {
        // Only a result whose code equals SAVE_OPERATION shows the toast, updates the
        // trade-password flag and finishes. A null result has a null code, so it is ignored.
        mViewModel.operationResult.observe(this) { operate ->
            if (SAVE_OPERATION == operate?.code) {
                showToast(getString(R.string.set_successfully))
                LoginManager2.getInstance().updateTradePwdFlag()
                finish()
            }
        }
        // Every emission starts the countdown; the emitted value itself is not read.
        mViewModel.codeLD.observe(this) {
            //启动倒计时
            countDownTimer.start()
        }
    }


    /**
     * The variable names do not match the fields they read. The two password fields must hold
     * exactly 6 characters each, and the email and code fields must each hold at least one. For
     * example, "123456", "123456", email "a" and code "1" enable the button, but a five-character
     * password keeps it disabled. This check does not compare whether the two passwords match.
     */
    fun updateSubmitButton() {
        val emailLength = mBinding.etInputPassword.text?.length ?: 0
        val securityLength = mBinding.etConfirmPassword.text?.length ?: 0
        val codeLength = mBinding.etInputEmail.text?.length ?: 0
        // The code field's text is read without a null fallback, unlike the other three.
        val pwdLength = mBinding.etInputCode.text.length
        if (emailLength == 6 && securityLength == 6 && codeLength > 0 && pwdLength > 0) {
            mBinding.btnConfirm.isEnabled = true
            mBinding.btnConfirm.setTextColor(ContextCompat.getColor(this, com.ld.obdeza.R.color.white))

            mBinding.btnConfirm.setBackgroundResource(R.drawable.select_buy_bg)
        } else {
            mBinding.btnConfirm.isEnabled = false
            mBinding.btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black30))
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_trade_pwd_disable)
        }
    }

    //处理获取验证码的定时器
    inner class SendCodeTimer : CountDownTimer(60000, 1000) {
        /**
         * After 60 seconds, the button reads retry and is re-enabled only if the email field still
         * has text; otherwise it stays grey and disabled.
         */
        override fun onFinish() {
            mBinding.tvSendEmail.text = getString(R.string.retry)
            if ((mBinding.etInputEmail.text?.length ?: 0) > 0) {
                mBinding.tvSendEmail.setTextColor(
                    ContextCompat.getColor(
                        this@SecurityPasswordActivity,
                        R.color.color_FFB83D
                    )
                )
                mBinding.tvSendEmail.enableView()
            } else {
                mBinding.tvSendEmail.setTextColor(
                    ContextCompat.getColor(
                        this@SecurityPasswordActivity,
                        R.color.color_c4c4c4
                    )
                )
                mBinding.tvSendEmail.disableView()
            }
        }

        /**
         * The remaining time is truncated by integer division, so 59,400 ms shows as "(59s)". Each
         * tick greys out and disables the button again.
         */
        override fun onTick(millisUntilFinished: Long) {
            mBinding.tvSendEmail.text = getString(R.string.retry) + "(" + millisUntilFinished / 1000 + "s)"
            mBinding.tvSendEmail.setTextColor(
                ContextCompat.getColor(
                    this@SecurityPasswordActivity,
                    R.color.color_c4c4c4
                )
            )
            mBinding.tvSendEmail.disableView()
        }

    }

    /**
     * The timer is created with the activity, so it exists before any observer or watcher can
     * start it.
     */
    val countDownTimer = SendCodeTimer()

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Cancelling the timer stops further ticks or onFinish calls from updating views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消倒计时处理
        countDownTimer.cancel()
    }
}
