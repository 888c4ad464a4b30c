/*
 * Logs each payment-confirmation bean and, when it carries a cashier URL, hands it to
 * LaunchCashierSuspend in the activity's lifecycle scope.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.log.ServiceLocator
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import kotlinx.coroutines.launch

class CashierUrlObserver(private val activity: ObdeZaBuyNewActivity) : Observer<PaymentConfirmBean?> {
    override fun onChanged(it: PaymentConfirmBean?) {
        ServiceLocator.logInfo("生成third order:$it")
        // A null bean also counts as empty, so it is only logged as an error and nothing is
        // launched.
        if (it?.cashierUrl.isNullOrEmpty()) {
            ServiceLocator.logError( "buy:>> third pay url is null or empty")
            return
        }

        activity.lifecycleScope.launch { com.ld.obdeza.activity.LaunchCashierSuspend(it) }
    }
}
