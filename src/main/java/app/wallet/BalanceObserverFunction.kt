/*
 * On each balance-state change, passes the view model's current balanceBean to the wrapped
 * observer, skipping null; the state value itself is ignored.
 */
package app.wallet

import androidx.lifecycle.Observer
import com.ld.comm.api.bean.wallet.MyBalanceBean

internal class BalanceObserverFunction(
    private val balance: BalanceViewModel,
    private val observer: Observer<MyBalanceBean>
) : (BalanceViewModel.BalanceState) -> Unit {
    override fun invoke(state: BalanceViewModel.BalanceState) {
        val balanceData = balance.balanceBean
        if (balanceData != null) {
            observer.onChanged(balanceData)
        }
    }
}
