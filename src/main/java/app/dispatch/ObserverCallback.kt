/*
 * Acts as a LiveData Observer whose onChanged behaviour is picked by the action code given
 * together with its target. Action 0 launches an order-cancel retry in the activity's lifecycle
 * scope for each non-empty order id. Action 1 shows a replenishment balance as a money amount.
 * Every other code logs a cloud file-transfer result and passes it to the push-files fragment.
 */
package app.dispatch

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.obdeza.fragment.PushFilesFragment
import app.base.BaseActivity2
import app.log.DebugLog
import app.log.CloudTransferFileEvent
import kotlinx.coroutines.launch

class ObserverCallback(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        val cause = p0
        val owner = this.target

        when (this.action) {
            0 -> {
                val effectSignature = owner as BaseActivity2<*, *>
                val orderId = cause as String?

                if (orderId == null || orderId.length == 0 || orderId.length == 0) return

                val lifecycleScope = effectSignature.lifecycleScope
                // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed. cancelOrderRetry receives 1 as its second argument.
                lifecycleScope.launch { cancelOrderRetry(orderId, 1, effectSignature) }
            }
            1 -> {
                val fragment = owner as ReplenishmentFragment
                val balanceBean = cause as ApiMyBalanceBean

                fragment.viewModel.balance = balanceBean.usableDiamond

                val priceDisplay = fragment.mBinding.priceView
                priceDisplay.first = fragment.getString(R.string.money_unit)

                // The stored balance is divided by 100 for display. For example, 1250 becomes 12.5
                // and shows " 12.5", while 1200 becomes 12.0, has no fractional part, and shows "
                // 12" through toInt().
                val amount = fragment.viewModel.balance / 100.0f
                fragment.mBinding.priceView.second =
                    " " + (if (amount % 1 == 0.0f) "" + amount.toInt() else amount.toString())
            }
            else -> {
                val cloudArgs = owner as PushFilesFragment
                val cloudEffectArgs = cause as CloudTransferFileEvent
                val position = cloudEffectArgs.deviceId
                val url = cloudEffectArgs.url
                val tokenArgs = cloudEffectArgs.code
                val inferParamArgs = cloudEffectArgs.msg

                DebugLog.log("OnTransferFileResult: " + position + ":" + position + " Url:" + url + " Code:" + tokenArgs + " Msg:" + inferParamArgs)

                val records = cloudArgs.mAdapter.data
                // An empty adapter ends the handler before onSdkChange, so events for a list with
                // no records are only logged.
                if (records.isEmpty()) return

                // A transfer code of 0 maps to 3 and any other code maps to 4. A null deviceId is
                // passed as 0.
                val modAmount: Int = if (tokenArgs == 0L) 3 else 4
                cloudArgs.onSdkChange(inferParamArgs, modAmount, position ?: 0, records)
            }
        }
    }
}
