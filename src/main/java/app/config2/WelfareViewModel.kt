/*
 * Keeps welfare screen state in observable values that extension coroutines fill from overseasApi,
 * which is built lazily on first use. After a successful exchange, deductPendingDiamonds lowers
 * the balance by the selected order's diamonds. Turning select mode off clears the chosen devices
 * and order and unmarks every listed order. getDiamondBalanceUnwrapObservableValue gives a
 * non-null, trimmed balance for display.
 */
package app.config2

import app.base.BaseViewModel2
import app.bootstrap.LazyObjectFactory
import app.actions.LazyValueFactory
import com.ld.common.bean.DeviceInfo
import com.ld.welfare.WelfareApi
import com.ld.welfare.bean.RechargeOrderBean
import java.math.BigDecimal
import java.math.BigInteger
import app.observable.ObservableValue

class WelfareViewModel : BaseViewModel2() {

    companion object {
        // 从钻石余额中扣除当前选中订单的钻石
        @JvmStatic
        fun deductPendingDiamonds(viewModel: WelfareViewModel) {
            // A null balance counts as zero, so deducting 50 diamonds from null leaves -50.
            val currentDiamonds = (viewModel.diamondBalance.value ?: BigDecimal.ZERO)
            // A non-numeric order value deducts nothing.
            val consumeDiamonds = viewModel.rechargeOrder.value?.diamonds?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            viewModel.diamondBalance.value = currentDiamonds.subtract(consumeDiamonds)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val overseasApi: WelfareApi by lazy(LazyObjectFactory(2) as () -> WelfareApi)

    val deviceList = ObservableValue<List<DeviceInfo>?>()

    val rechargeOrder = ObservableValue<RechargeOrderBean?>()

    val rechargeOrders = ObservableValue<List<RechargeOrderBean>?>()

    @Suppress("UNCHECKED_CAST")
    val diamondBalance: ObservableValue<BigDecimal?> by lazy(LazyValueFactory(3) as () -> ObservableValue<BigDecimal?>)

    val exchangeMessage = ObservableValue<String?>()

    val selectMode = ObservableValue<Boolean>()

    fun setSelectMode(mode: Boolean) {
        selectMode.value = mode
        if (!mode) {
            deviceList.value = null
            rechargeOrder.value = null
            // isSelect is cleared on the existing beans and the same list is assigned back, while
            // a null list stays null.
            rechargeOrders.value = rechargeOrders.value?.onEach {
                it.isSelect = false
            }
        }
    }

    fun getDiamondBalanceUnwrapObservableValue(): BigDecimal {
        var value = diamondBalance.value
        if (value != null) {
            // stripTrailingZeros 会剪掉尾部连续的“0”
            if (value!!.signum() == 0) {
                value = BigDecimal(
                    BigInteger.ZERO, 0
                )
            } else {
                // Trailing zeros are dropped, so 1.500 becomes 1.5, and 100 becomes 1E+2, which
                // prints in scientific form through toString.
                value = value!!.stripTrailingZeros()
            }
        } else {
            // A missing balance is returned as zero rather than null.
            value = BigDecimal.ZERO
        }
        return value
    }
}
