/*
 * Runs one of seven click actions, chosen by behaviorKind, with target typed as a LifecycleOwner
 * and cast per kind. Kinds 0 to 2 hand the click to popup handlers and kind 3 finishes the
 * activity. Kind 4 checks the inputs, fills the login view model's captcha fields and then calls
 * checkCode. Kind 5 flips a dialog's password-visibility flag and its icon together. Any other
 * value opens the lock-screen page, or a tip dialog when no trade email is set.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ld.common.R
import com.ld.mine.activity.LockScreenActivity
import com.ld.mine.activity.SettingActivity
import com.ld.mine.dialog.ScreenLockTipsDialog
import com.ld.obdeza.activity.SecurityPasswordActivity
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ld.obdeza.pop.PopIpProxyCountrySelector
import com.ld.obdeza.pop.PopPaymentMethod
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity
import app.account.LoginViewModel
import app.layoutbinding.VerifyCodeBinding
import app.log.ServiceLocator
import app.settingaction.ToSettingAction

/**
 * 按 behaviorKind 分发的点击处理。
 */
class ViewClickListener(val target: LifecycleOwner, val behaviorKind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (behaviorKind) {
            0 -> {
                val selector = target as PopIpProxyCountrySelector
                PopIpProxyCountrySelector.onConfirmClick(selector, v)
            }
            1 -> {
                val host = target as PopPaymentMethod
                PopPaymentMethod.onPayClick(host, v)
            }
            2 -> {
                val host = target as PopSubsConfirmOrder
                PopSubsConfirmOrder.onConfirmClick(host, v)
            }
            3 -> {
                val host = target as SecurityPasswordActivity
                host.finish()
            }
            4 -> {
                val activity = target as VerifyPhoneActivity
                // Checks run in order: codeInput text, then phoneInput text, then the parsed
                // number. Each failure shows its own toast and returns before the loading dialog
                // appears.
                if ((activity.mBinding as VerifyCodeBinding).codeInput.text.isNullOrBlank()) {
                    activity.showToast(activity.getString(R.string.hint_input_phone))
                    return
                }

                val phone = (activity.mBinding as VerifyCodeBinding).phoneInput.text
                if (phone.isNullOrBlank()) {
                    activity.showToast(activity.getString(R.string.hint_input_code))
                    return
                }
                // The return inside run leaves onClick, so nothing below runs when parsing gives
                // null.
                val phoneNumber = activity.countryCodeHelper.parseNumber() ?: run {
                    activity.showToast(activity.getString(R.string.tip_incorrect_phone))
                    return
                }
                (activity.mBinding as VerifyCodeBinding).countDownText.reset()
                // checkCode takes no arguments, so the three fields must be set first:
                // captchaToken from phoneInput, captchaId from codeInput, and captchaCode from the
                // country code.
                activity.showLoadingDialog("")
                (activity.mViewModel as LoginViewModel).captchaToken =
                    (activity.mBinding as VerifyCodeBinding).phoneInput.text.toString()
                (activity.mViewModel as LoginViewModel).captchaId =
                    (activity.mBinding as VerifyCodeBinding).codeInput.text.toString()
                (activity.mViewModel as LoginViewModel).captchaCode =
                    phoneNumber.countryCode.toString()
                (activity.mViewModel as LoginViewModel).checkCode()
            }
            5 -> {
                val dialog = target as SecurityPasswordDialog
                // The flag and the icon change together; true shows ic_select_password and false
                // shows ic_unselect_password.
                val visible = dialog.passwordVisible
                if (visible) {
                    dialog.passwordVisible = false
                    dialog.mBinding.secondIcon.setImageResource(R.drawable.ic_unselect_password)
                } else {
                    dialog.passwordVisible = true
                    dialog.mBinding.secondIcon.setImageResource(R.drawable.ic_select_password)
                }
            }
            else -> {
                // 未设置交易邮箱时先弹出提示框
                val setting = target as SettingActivity
                // A null or blank trade email shows ScreenLockTipsDialog, with ToSettingAction(5)
                // as its callback, in place of LockScreenActivity.
                val tradEmail = ServiceLocator.getConfigServer().obtainTradEmail()
                if (tradEmail.isNullOrBlank()) {
                    ScreenLockTipsDialog().apply {
                        clickCallback = ToSettingAction(5)
                    }.show(setting.supportFragmentManager)
                    return
                }
                setting.startActivity(Intent(setting, LockScreenActivity::class.java))
            }
        }
    }
}
