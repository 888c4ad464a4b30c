/*
 * Routes LiveData emissions to one of two screens by kind. Kind 0 hands the value to the welfare
 * fragment's refresh handler. Any other kind treats the value as a payment confirmation for the
 * device-change activity and opens its cashier. The target is cast on every emission, so a kind
 * and target that do not match throw ClassCastException.
 */
package app.callback

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.log.ServiceLocator
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.welfare.WelfareFragment
import kotlinx.coroutines.launch

// LiveData observer; kind selects which target handles the value.
class ChangeObserver(val target: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as WelfareFragment
                WelfareFragment.onRefreshEvent(fragment, p0)
            }

            else -> {
                val activity = target as ChangeDeviceActivity
                val confirmBean = p0 as PaymentConfirmBean?

                val tag = ChangeDeviceActivity.defaultFlag
                ServiceLocator.logBusinessLdap("生成third order:$confirmBean")

                val cashierUrl = confirmBean?.cashierUrl
                // A null bean makes cashierUrl null through the safe call, so a missing bean and
                // an empty URL are both logged instead of opening the cashier.
                if (cashierUrl.isNullOrEmpty()) {
                    ServiceLocator.logErrorMessage("buy:>> third pay url is null or empty")
                } else {
                    // openCashier runs inside the activity's lifecycleScope, so the coroutine is
                    // cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch {
                        activity.openCashier(confirmBean)
                    }
                }
            }
        }
    }
}
