/*
 * Handles clicks by kind, casting target to the matching type, so a mismatched target throws
 * ClassCastException on click. Most kinds forward the click to a method on the target, and kind 2
 * invokes target as a no-argument function. Kind 4 validates a RegisterActivity form and starts
 * registration in its LoginViewModel's viewModelScope. Kinds other than 0 to 4 finish a
 * ScanLoginActivity.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.LoginViewModel
import app.account.RegisterCoroutine
import app.click2.ClickDebounceUtils
import com.ld.mine.activity.ScanLoginActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.pop.PopIpProxyBatch
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import app.phone2.CountryPhoneHelper
import app.util.LocaleUtils

class BindClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PopIpProxyBatch.onUnbindClick(target as PopIpProxyBatch, v)
            }
            1 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(
                    target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v
                )
            }
            2 -> {
                (target as () -> Unit).invoke()
            }
            3 -> {
                (target as IpProxyBatchBindActivity).toggleSelectAll()
            }
            4 -> { // 注册按钮：逐项校验输入后发起注册请求。
                val activity = target as RegisterActivity
                ServiceLocator.log(null, "register click referrer:${(activity.mViewModel as LoginViewModel).referrer}")
                val password = activity.mBinding.etPhone.text
                // The checks run in a fixed order: etPhone, etCode, etPwd, its length, then the
                // country code. The first failure shows its toast and returns, so each click gives
                // at most one message.
                if (password.isNullOrBlank()) {
                    activity.showToast(activity.getString(R.string.password_new))
                    return
                }
                val account = activity.mBinding.etCode.text
                if (account.isNullOrBlank()) {
                    activity.showToast(activity.getString(R.string.confirm_repassword))
                    return
                }
                val repassword = activity.mBinding.etPwd.text?.toString()
                if (repassword.isNullOrBlank()) {
                    activity.showToast(activity.getString(R.string.repassword_check))
                    return
                }
                // Length is measured before trimming, but the trimmed text is sent: "  abc  "
                // passes with length 7 and is sent as "abc".
                if (repassword.length < 6) {
                    activity.showToast(activity.getString(R.string.password_check))
                    return
                }
                // A null parse result stops the click before any view state changes.
                val countryCode = (activity.countryCodeHelper as CountryPhoneHelper).parseNumber()
                if (countryCode == null) {
                    activity.showToast(activity.getString(R.string.phone_checkplease))
                    return
                }
                // The view state changes only after every check passes: tvGot is reset, tvRegister
                // is disabled for 1200 ms, and a loading dialog opens. Nothing here closes the
                // dialog.
                activity.mBinding.tvGot.reset()
                ClickDebounceUtils.disableFor(activity.mBinding.tvRegister, 1200L)
                activity.showLoadingDialog("")
                val viewModel = activity.mViewModel as LoginViewModel
                // The etPhone text is sent untrimmed, while the etCode and etPwd texts are
                // trimmed.
                val password1 = activity.mBinding.etPhone.text.toString()
                val countryCode1 = countryCode.countryCode.toString()
                val email = activity.mBinding.etCode.text.toString().trim()
                val emailCode = repassword.trim()
                val lang = LocaleUtils.getLocaleTag(activity)
                viewModel.viewModelScope.launch {
                    viewModel.RegisterCoroutine(password1, countryCode1, email, emailCode, lang)
                }
            }
            else -> {
                (target as ScanLoginActivity).finish()
            }
        }
    }
}
