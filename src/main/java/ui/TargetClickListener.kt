/*
 * Dispatches a click by kind onto an untyped target that must match that kind. Kind 0 dismisses a
 * TransferWarnPopup, 1 finishes DeviceSelectActivity, 2 runs RegisterActivity's send-SMS-code
 * step, and any other kind finishes ScanLoginActivity. A mismatched target throws
 * ClassCastException at click time.
 */
package ui

import android.view.View
import com.ld.common.ui.popup.TransferWarnPopup
import com.ld.mine.activity.ScanLoginActivity
import com.ld.obdeza.activity.DeviceSelectActivity
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.RegisterActivity

class TargetClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val popup = target as TransferWarnPopup
                popup.dismiss()
            }

            1 -> {
                val activity = target as DeviceSelectActivity
                activity.finish()
            }

            2 -> {
                val activity = target as RegisterActivity
                activity.mBinding.etCode.requestFocus()
                // The code is sent only when the phone field holds non-blank text; the code field
                // gets focus either way.
                if (!activity.mBinding.etPhone.text.isNullOrBlank()) {
                    // A null parse result shows the account_31 toast and sends nothing.
                    val phoneCfg = activity.countryCodeHelper.parseNumber()
                    if (phoneCfg == null) {
                        activity.showToast(activity.getString(R.string.account_31))
                    } else {
                        // The loading dialog is shown before the request. The raw phone text is
                        // sent as typed, while the country code comes from the parsed result.
                        activity.showLoadingDialog()
                        activity.mViewModel.sendSmsCode(
                            activity.mBinding.etPhone.text.toString(),
                            phoneCfg.countryCode.toString()
                        )
                    }
                } else {
                    activity.showToast(activity.getString(R.string.account_7))
                }
                return
            }

            else -> {
                val activity = target as ScanLoginActivity
                activity.finish()
            }
        }
    }
}
