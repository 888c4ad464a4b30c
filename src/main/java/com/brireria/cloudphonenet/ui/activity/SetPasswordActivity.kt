/*
 * Runs a screen where the user types a new password and a confirmation, then submits through the
 * click listener on the set button. Intent extras read in initParams pick the title, and initView
 * wires focus borders, show/hide toggles and two text watchers. Each edit in either field reruns
 * updateSubmitState, which enables the button only while both trimmed fields are non-empty.
 * initViewObservable watches the view model's checkCodeResult. On success it shows a toast, clears
 * the login session and opens the login screen; on failure or exception it shows the error text.
 */
package com.brireria.cloudphonenet.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import app.account.LoginViewModel
import app.callbacks2.EmailFocusBorderListener2
import app.callbacks2.VerifyCodeFocusBorderListener
import app.coroutine.disableView
import app.coroutine.enableView
import app.dispatch.NavigationClickListener
import com.ld.cph.gl.databinding.ActLoginSetPwdBinding
import app.util.AppLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.cph.gl.R
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.view.ViewClickListener
import com.ruffian.library.widget.RLinearLayout
import login.LoginManager2
import app.watcher.SimpleTextWatcher

/**
 * 设置密码页。
 *
 * 编辑控件：新密码 / 确认密码（明文/密文切换 + 焦点描边）+ 设置按钮。
 * 设置按钮在"新密码"和"确认密码"均非空时才启用；设置成功后提示，
 * 清除登录状态并跳转登录页。
 */
@Route(path = "/module_login/login_set_pwd")
class SetPasswordActivity : ViewBindingActivity<LoginViewModel, ActLoginSetPwdBinding>(ActLoginSetPwdBinding::inflate) {

    /** Intent 传入的类型，决定标题文字。 */
    var keyType: Int = 2

    /** Intent 传入的字符串。 */
    var keyString: String = ""

    /** Intent 传入的数据。 */
    var keyData: String = ""

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initParams() {
        intent?.let {
            // A missing extra falls back to 2. In initView, 2 selects the email title and any
            // other value selects the phone title.
            keyType = it.getIntExtra("skip_key_type", 2)
            // orEmpty turns an absent extra into an empty string, so the field is never null.
            keyString = it.getStringExtra("skip_key_string").orEmpty()
            keyData = it.getStringExtra("skip_key_data").orEmpty()
            it.getStringExtra("skip_key_boolean")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题文字
        mBinding.tvPwdTip.text = getString(
            if (keyType == 2) R.string.str_reset_eamil_title
            else R.string.str_reset_phone_title
        )

        mBinding.topBar.addLeftBackImageButton().setOnClickListener(NavigationClickListener(this, 6))

        // 初始状态设置
        mBinding.etPwd.requestFocus()
        // The focus listeners are attached only after this point, so the focus from requestFocus
        // would not recolor the border. This call sets the border directly from the current focus
        // state.
        updateBorderColor(mBinding.llPwd, mBinding.etPwd.hasFocus())
        KeyboardUtils.showSoftInput()

        // 焦点描边
        mBinding.etPwd.onFocusChangeListener = EmailFocusBorderListener2(this, 1)
        mBinding.etPwdNew.onFocusChangeListener = VerifyCodeFocusBorderListener(this, 1)

        // 密码可见性
        mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        mBinding.etPwdNew.transformationMethod = PasswordTransformationMethod.getInstance()
        // Each watcher reruns updateSubmitState on every edit, so the button tracks both fields
        // live.
        mBinding.etPwd.addTextChangedListener(pwdWatcher)
        mBinding.etPwdNew.addTextChangedListener(confirmWatcher)

        // 事件
        mBinding.ivEye.setOnClickListener {
            togglePasswordVisibility(mBinding.ivEye, mBinding.etPwd)
        }
        mBinding.ivEyeNew.setOnClickListener {
            togglePasswordVisibility(mBinding.ivEyeNew, mBinding.etPwdNew)
        }
        mBinding.tvSet.setOnClickListener(ViewClickListener(this, 4))
        // 设置按钮默认禁用，需要"新密码"和"确认密码"同时非空才启用
        updateSubmitState()
    }

    override fun initViewObservable() {
        // 设置密码结果
        mViewModel.checkCodeResult.observeState(this, object :
            StateLiveData2.StateListener<Any> {
            override fun onSuccess(t: Any?) {
                showToast(R.string.str_reset_success)
                // The loading dialog is dismissed here before leaving the screen, and onComplete
                // dismisses it again.
                cancelLoadingDialog()
                // The session is cleared before launchLogin, so the login screen opens signed out.
                LoginManager2.getInstance().clearLoginSession()
                LauncherArouterHelper.launchLogin()
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                AppLogger.log("updatePwd fail $errorMsg")
                // The server message is appended straight after the localized prefix, with no
                // separator.
                showToast(getString(R.string.str_password_change_fail) + errorMsg)
            }

            override fun onException(e: Throwable) {
                AppLogger.log("updatePwd exception ${e.message}")
                showToast(getString(R.string.str_password_change_fail) + e.message)
            }

            override fun onComplete() {
                cancelLoadingDialog()
            }
        })
    }

    /**
     * 根据两个输入框是否都非空，启用或禁用设置按钮。
     */
    fun updateSubmitState() {
        // Because of trim, whitespace-only input counts as empty. For example, "  " in either
        // field keeps the button disabled.
        val pwd = mBinding.etPwd.text.toString().trim()
        val confirm = mBinding.etPwdNew.text.toString().trim()
        if (pwd.isEmpty() || confirm.isEmpty()) {
            mBinding.tvSet.disableView()
            // The alpha of 0.4 dims the disabled button, and 1.0 restores it once both fields have
            // content.
            mBinding.tvSet.alpha = 0.4f
        } else {
            mBinding.tvSet.enableView()
            mBinding.tvSet.alpha = 1.0f
        }
    }

    /**
     * The watchers are kept as properties so onDestroy can remove the same instances that initView
     * added.
     */
    val pwdWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, sta: Int, before: Int, count: Int) {
            updateSubmitState()
        }
    }

    val confirmWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, sta: Int, before: Int, count: Int) {
            updateSubmitState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the watchers detaches these activity-held listeners from the bound EditTexts
        // once the screen is destroyed.
        mBinding.etPwd.removeTextChangedListener(pwdWatcher)
        mBinding.etPwdNew.removeTextChangedListener(confirmWatcher)
    }

    /**
     * 切换密码的明文/密文显示，tag 记录当前状态："1" 为明文，"0" 为密文。
     */
    fun togglePasswordVisibility(view: AppCompatImageView, text: EditText) {
        // The tag doubles as the visibility state. Only "1" means shown, so an unset tag counts as
        // hidden and the tap switches to plain text.
        if (view.tag == "1") {
            view.tag = "0"
            view.setImageResource(R.drawable.login_icon_hide_password)
            text.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            view.tag = "1"
            view.setImageResource(R.drawable.login_icon_show_password)
            // HideReturnsTransformationMethod displays the characters as typed instead of masking
            // them.
            text.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    override fun initData() {}

    companion object {

        /**
         * The border is blue while focused and the normal border color otherwise. initView uses
         * this for the initial state of the password row.
         */
        fun updateBorderColor(view: RLinearLayout, hasFocus: Boolean) {
            view.helper.setBorderColorNormal(
                if (hasFocus) ColorUtils.getColor(R.color.app_color_text_blue)
                else ColorUtils.getColor(R.color.app_color_border_normal)
            )
        }
    }
}
