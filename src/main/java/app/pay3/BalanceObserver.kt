/*
 * Observes a balance result, stores its usable diamonds as the selected amount and fills the
 * fragment's total price view with a currency prefix and the diamond value divided by 100.
 */
package app.pay3

import androidx.lifecycle.Observer
import com.ld.common.R
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.pay.ui.ReplenishmentFragment

class BalanceObserver(
    private val fragment: ReplenishmentFragment,
    private val diamond: Float,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The cast throws if the observed value is not an ApiMyBalanceBean.
        val bean = value as ApiMyBalanceBean
        with(fragment) {
            viewModel.selectedAmount = bean.usableDiamond
            mBinding.totalPriceView.first = getString(R.string.money_unit)
            val amount = diamond / 100f
            // Whole amounts drop the decimal: 500 gives 5.0 and shows " 5", while 550 gives 5.5
            // and shows " 5.5".
            var str = if (amount % 1 == 0f) {
                "${amount.toInt()}"
            } else {
                "$amount"
            }
            mBinding.totalPriceView.second = " $str"
        }
    }
}
