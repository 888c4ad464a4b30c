/*
 * Screen that binds an email address and password to a Facebook, Google or LINE login. Each of the
 * four EditTexts has a text watcher that recomputes whether the confirm button is enabled, and
 * each has a focus listener that recolors its container's border. Tapping the obtain-code label
 * validates the email, starts a countdown and asks BindEmailViewModel for a code. Tapping confirm
 * validates every field, reads the provider's user ID from the matching SDK and calls bindEmail.
 * Both outcomes come back through the view model's codeResult and bindResult, which
 * initViewObservable observes.
 */
package com.ld.obdeza.activity

import android.text.InputFilter
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.common.R
import com.ld.common.delegate.CountDownDelegate
import com.ld.common.server.ILoginServer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.ruffian.library.widget.iface.RHelper
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import views.disableView
import views.enableView
import views.hideView
import views.setOnClickListeners
import views.showView
import ui.binding3.FormBinding2
import app.devicelist.BindEmailViewModel
import app.devicelist.dispathNetworkMsg
import app.devicelist.isSuccess
import com.ld.smile.login.SendType
import app.filter.PasswordInputFilter
import app.log.ServiceLocator
import login.LineLogin
import login.LoginManager2
import app.util.EmailValidator
import app.watcher.SimpleTextWatcher
import app.callbacks2.ObtainCodeCountdownListener

/**
 * Registered with ARouter under this path, so callers open the screen by path.
 */
@Route(path = "/module_phone/third_bind")
class BindEmailActivity :
    BaseActivity2<FormBinding2, BindEmailViewModel>(ActBindEmailInflater),
    View.OnClickListener {

    /**
     * Built on first use without locking, and used only from UI callbacks in this class. It
     * receives this activity and an ObtainCodeCountdownListener for it.
     */
    private val countDownDelegate by lazy(LazyThreadSafetyMode.NONE) {
        CountDownDelegate(this, ObtainCodeCountdownListener(this))
    }

    /**
     * The email and code watchers only re-check the confirm button, since a change in any field
     * can flip its state.
     */
    private val emailWatcher = object : SimpleTextWatcher() {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
        }

    }
    private val verifyCodeWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
        }
    }

    /**
     * Shows the first password's clear icon (secondIcon) only while thirdInput has focus and holds
     * non-blank text. For example, typing "   " keeps the icon hidden because the trimmed text is
     * empty.
     */
    private val firstPwdWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
            binding.secondIcon.apply {
                val editLen = s?.trim()?.isNotEmpty() == true
                // Focus is read at the moment of each edit. The focus listener in initView changes
                // only the border, so only text changes show or hide this icon.
                if (!binding.thirdInput.hasFocus() || !editLen) {
                    hideView()
                } else {
                    showView()
                }
            }
        }

    }

    /**
     * Same rule for the confirmation field: thirdIcon follows fourthInput's focus and non-blank
     * text.
     */
    private val secondPwdWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateConfirmButton()
            binding.thirdIcon.apply {
                val editLen = s?.trim()?.isNotEmpty() == true
                if (!binding.fourthInput.hasFocus() || !editLen) {
                    hideView()
                } else {
                    showView()
                }
            }
        }
    }

    /**
     * The cast narrows asCustom's return type to LoadingPopupView. It holds because the same
     * LoadingPopupView instance is passed in.
     */
    val loadingPopup by lazy(LazyThreadSafetyMode.NONE) {
        XPopup.Builder(this)
                .hasShadowBg(true)
                .autoDismiss(false)
                .asCustom(LoadingPopupView(this)) as LoadingPopupView
    }

    override fun getImmersionTitleBar(): View {
        return binding.frameContainer
    }

    override fun initView() {
        super.initView()

        binding.apply {
            labelThree.text = getString(R.string.account_manager_bind_account)
            labelTwo.text = getString(R.string.account_manager_bind_subtitle)

            // Assigning filters replaces any the layout set, so both password fields get
            // PasswordInputFilter and a 20-character cap. Together with updateConfirmButton's
            // minimum, an accepted password has 6 to 20 characters.
            thirdInput.filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(20))
            fourthInput.filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(20))

            firstInput.addTextChangedListener(emailWatcher)
            secondInput.addTextChangedListener(verifyCodeWatcher)
            thirdInput.addTextChangedListener(firstPwdWatcher)
            fourthInput.addTextChangedListener(secondPwdWatcher)
            // Each field highlights its own container: thirdInput goes with cardOne, fourthInput
            // with cardTwo, firstInput with rowTwo and secondInput with rowOne. onClick uses the
            // same pairs to open the keyboard for a tapped container.
            thirdInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                cardOne.setBorderColor(hasFocus)
            }
            fourthInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                cardTwo.setBorderColor(hasFocus)
            }
            firstInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                rowTwo.setBorderColor(hasFocus)
            }
            secondInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                rowOne.setBorderColor(hasFocus)
            }
            // One listener serves all ten views, and onClick tells them apart by comparing against
            // the binding.
            setOnClickListeners(
                this@BindEmailActivity,
                firstIcon,
                rowTwo,
                rowOne,
                cardOne,
                cardTwo,
                labelOne,
                submitText,
                secondIcon,
                thirdIcon,
                buttonRow
            )
            // Called once here because the watchers fire only on later edits. The button therefore
            // starts disabled while the fields are empty.
            updateConfirmButton()

        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.run {
            // A failed code result stops the countdown, so the obtain-code label can be used
            // again at once; a successful one leaves it running.
            codeResult.observe(this@BindEmailActivity) {
                showToast(it.dispathNetworkMsg())
                if (it?.isSuccess != true) {
                    countDownDelegate.stopTimer()
                }
            }
            bindResult.observe(this@BindEmailActivity) { result ->
                // The bind result's handler: a success keeps the bound email on the login and
                // closes the screen once the user confirms; a failure shows its message.
                app.shop.ActivityCallbacks(this@BindEmailActivity, 1)(result ?: return@observe)
                // On failure the countdown keeps running; only a successful bind stops it.
                if (result.isSuccess) {
                    countDownDelegate.stopTimer()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let { view ->
            ClickDebounceUtils.disableBriefly(view)
            // Views are matched by identity against the binding, and an unmatched view does
            // nothing.
            when (view) {
                binding.firstIcon -> {
                    closeWithKeyboardHide()
                }

                binding.rowTwo -> {
                    KeyboardUtils.showSoftInput(binding.firstInput)
                }

                binding.rowOne -> {
                    KeyboardUtils.showSoftInput(binding.secondInput)
                }

                binding.cardOne -> {
                    KeyboardUtils.showSoftInput(binding.thirdInput)
                }

                binding.cardTwo -> {
                    KeyboardUtils.showSoftInput(binding.fourthInput)
                }

                binding.secondIcon -> {
                    // Clearing the field fires firstPwdWatcher. It sees empty text, hides this
                    // icon and disables the confirm button.
                    binding.thirdInput.text.clear()
                }

                binding.thirdIcon -> {
                    binding.fourthInput.text.clear()
                }

                binding.labelOne -> {
                    val email = binding.firstInput.text.toString().trim()
                    // An empty email returns silently, with no toast and no countdown, unlike the
                    // format check below.
                    if (email.isEmpty()) {
                        return
                    }
                    if (!EmailValidator.isValid(email)) {
                        // 请输入正确的邮箱地址
                        showToast(getString(R.string.set_security_email_format))
                        return
                    }
                    // The countdown starts before the request, so it is running while the code
                    // request is in flight; a failed codeResult stops it.
                    countDownDelegate.startTimer()
                    viewModel.sendVerifyCode(SendType.BIND, email)
                }

                binding.submitText -> {
                    // Trimmed values are what get checked and sent. For example, a password typed
                    // as " abc123 " reaches bindEmail as "abc123".
                    val email = binding.firstInput.text.toString().trim()
                    val code = binding.secondInput.text.toString().trim()
                    val pwd = binding.thirdInput.text.toString().trim()
                    val confirmPwd = binding.fourthInput.text.toString().trim()
                    // Re-syncs the button state if it was tapped while a field was empty.
                    if (email.isEmpty() || code.isEmpty() || pwd.isEmpty() || confirmPwd.isEmpty()) {
                        updateConfirmButton()
                        return
                    }
                    if (!EmailValidator.isValid(email)) {
                        // 请输入正确的邮箱格式
                        showToast(getString(R.string.set_security_email_format))
                        return
                    }
                    // Checks run in order (format, then match, then length), so only the first
                    // failing check shows a toast.
                    if (pwd != confirmPwd) {
                        // 两次密码不一致
                        showToast(getString(R.string.tip_pwd_not_equal))
                        return
                    }
                    // Matching passwords under 6 characters, such as "abc12" twice, get no toast.
                    // They fall through to the updateConfirmButton call after this block, which
                    // disables the button.
                    if (pwd == confirmPwd && pwd.length >= 6) {
                        loadingPopup.show()
                        val isThirdLogin =
                            ServiceLocator.getService(ILoginServer::class.java).isThirdLoginType()
                        // For a session that is not a third-party login, no request is sent. A -1
                        // result is posted straight to bindResult, so its observer receives it in
                        // place of a server response.
                        if (!isThirdLogin) {
                            viewModel.bindResult.value =
                                LDResultWrapper(-1, "not third login type", null)
                            ServiceLocator.logErrorMessage("非第三方登录发起绑定请求拦截, 忽略")
                            return
                        }
                        // Login type codes map to providers: 2 is Facebook, 3 is Google and 4 is
                        // LINE. Any other code leaves provider and userId empty, and bindEmail is
                        // still called with them.
                        val thirdType =
                            LoginManager2.instance.loginType
                        var provider = ""
                        var userId = ""
                        // A throw is logged and swallowed, and bindEmail still runs with whatever
                        // was already assigned. For type 4, provider is set to "LINE" before the
                        // profile call, so a failure there sends "LINE" with userId "".
                        try {
                            when (thirdType) {
                                2 -> {
                                    provider = "FACEBOOK"
                                    // A missing current token gives an empty userId, not an error.
                                    userId = AccessToken.getCurrentAccessToken()?.userId ?: ""
                                }

                                3 -> {
                                    provider = "GOOGLE"
                                    // Likewise, no signed-in Google account yields "".
                                    userId =
                                        GoogleSignIn.getLastSignedInAccount(this@BindEmailActivity)?.id
                                            ?: ""
                                }

                                4 -> {
                                    provider = "LINE"
                                    userId = LineLogin.clientHolder.getClient(
                                        this@BindEmailActivity,
                                        "YOUR_LINE_CHANNEL_ID"
                                    ).profile.responseData.userId
                                }

                                else -> {
                                    ServiceLocator.logErrorMessage("third login type not match! adapt it first pls")
                                }
                            }

                        } catch (e: Throwable) {
                            ServiceLocator.logErrorMessage("obtain third login userId fail, type:$thirdType, case:${e.message}")
                        }
                        viewModel.bindEmail(
                            provider,
                            userId,
                            code,
                            password = pwd,
                            email = email,
                        )
                        // Returning here means the button refresh below runs only in the too-short
                        // case.
                        return
                    }
                    updateConfirmButton()
                }

                binding.buttonRow -> {
                    // 联系我们
                    ServiceLocator.configServer.contactService(this, "bindEmail")
                }
            }
        }
    }

    /**
     * Detaches the four watchers added in initView, each from the field it was given to.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.apply {
            firstInput.removeTextChangedListener(emailWatcher)
            secondInput.removeTextChangedListener(verifyCodeWatcher)
            thirdInput.removeTextChangedListener(firstPwdWatcher)
            fourthInput.removeTextChangedListener(secondPwdWatcher)
        }
    }

    // 更新提交按钮的状态
    private fun updateConfirmButton() {
        // The button needs only a non-empty email and code and two passwords of at least 6 trimmed
        // characters. Format and equality are checked on tap: with a valid email, "123456" and
        // "654321" enable the button, but tapping it shows the mismatch toast.
        binding.apply {
            val email = firstInput.text.toString().trim()
            val scod = secondInput.text.toString().trim()
            val one = thirdInput.text.trim().toString()
            val two = fourthInput.text.trim().toString()

            if (
                email.isEmpty() ||
                scod.isEmpty() ||
                one.length < 6 ||
                two.length < 6
            ) {
                submitText.disableView()
                submitText.setAlpha(0.4f)
            } else {
                submitText.enableView()
                submitText.setAlpha(1f)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * An extension on RHelper, so any of the R* containers can recolor its normal-state
         * border: color_FFB83D while focused and color_999999_30 otherwise.
         */
        fun RHelper<*>.setBorderColor(isFocus: Boolean) {
            helper.setBorderColorNormal(
                if (isFocus) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(
                    R.color.color_999999_30
                )
            )
        }
    }

}
