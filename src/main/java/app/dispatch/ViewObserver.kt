/*
 * Forwards observed values to one of three targets chosen by kind: a loaded balance goes to the IP
 * proxy order pop or to the transfer screen, and any value at all triggers the splash ad's end
 * callback.
 */
package app.dispatch

import androidx.lifecycle.Observer
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.pay.ui.TransferBalanceActivity
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import money.MoneyUtils

/**
 * Observer shared by the IP proxy order pop, the balance transfer screen and the splash ad.
 * kind 0..2.
 */
class ViewObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                PopIpProxyConfirmOrder.onBalanceLoaded(target as PopIpProxyConfirmOrder, t as MyBalanceBean?)
            }
            1 -> {
                val activity = target as TransferBalanceActivity
                // Unlike kind 0, this cast is non-null, so a null balance fails here.
                val balance = t as MyBalanceBean
                activity.viewModel.balance = balance
                val binding = activity.binding
                binding.tvWalletAmount.text =
                    activity.getString(com.ld.common.R.string.transfer_wallet_amount, MoneyUtils.divideToPlainString(balance.centBalance, bigDecimal_100))
                activity.refreshInputState()
            }
            else -> {
                val ad = target as LDIncSplashAd
                // The observed value is ignored; any emission ends the splash.
                ad.onEnd.invoke()
            }
        }
    }
}
