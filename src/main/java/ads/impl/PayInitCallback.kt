/*
 * Takes the pay SDK's init result and publishes it on the service's safetyRepairResult. On success
 * it marks the Google Pay helper connected, then repairs unfinished orders. On failure it sets the
 * service's sdkUnavailable flag.
 */
package ads.impl

import com.ld.pay.util.GooglePayHelper
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.blankj.utilcode.util.ThreadUtils

internal class PayInitCallback(
    val service: PayServiceImpl
) : LDCallback<Boolean> {
    override fun done(state: Boolean?, e: LDException?) {
        service.safetyRepairResult.run {
            // The value is assigned directly only on the main thread; any other thread hands it
            // over through postValue.
            if (ThreadUtils.isMainThread()) {
                value = state
            } else {
                postValue(state)
            }
        }

        PayServiceImpl.logPayInfo("pay sdk init callback: $state, [err:${e?.code}-${e?.message}")
        // A null state counts as failure, because only an explicit true takes this path.
        if (true == state) {
            GooglePayHelper.getInstance().apply {
                this.connected = true
            }
            service.repairUnfinishedOrders()
            return
        }
        PayServiceImpl.logPayInfo("pay sdk init fail, case:${e?.message}, code:${e?.errorCode}")
        service.sdkUnavailable.set(true)
    }
}
