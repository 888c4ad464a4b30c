/*
 * Acts as a LiveData Observer whose onChanged forwards each value to one of five screen-specific
 * handlers chosen by branch. Both the owner and the value are cast per branch without checks, so
 * the generic T gives no type safety and a wrong pairing throws at delivery time. The handlers
 * deal with payment confirmation results, launching an external cashier page, replacing a device
 * list from a selection event, registering a price observer once a list arrives, and refreshing
 * the wallet balance with recharge detection.
 */
package app.dispatch

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.applovin.impl.ox
import com.blankj.utilcode.util.ThreadUtils
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SelectDeviceLive
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.delegate.RenewPayObserve
import com.ld.obdeza.pop.PopPaymentMethod
import app.log.ServiceLocator
import money.MoneyUtils
import views.hideView
import views.showView
import app.event.EventCenter
import app.callbacks2.ObdeZaTabObserver
import java.math.BigDecimal
import kotlin.text.toBigDecimalOrNull

// Shared LiveData observer; the branch index selects which screen's handler runs.
class ObserverDispatcher2<T>(
    val owner: Any,
    val branch: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (branch) {
            // The value must be a Pair of the chosen payment and a possibly null result wrapper.
            0 -> PopPaymentMethod.onConfirmResult(owner as PopPaymentMethod, value as Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>)
            1 -> {
                val helper = owner as RenewPayObserve
                // A null confirmation or an empty cashier URL ends the handler without launching
                // anything.
                val paymentConfirmBean = value as PaymentConfirmBean? ?: return
                if (TextUtils.isEmpty(paymentConfirmBean.cashierUrl)) return
                // The activity is passed for both of the first two arguments, and the status check
                // is built from the same confirmation.
                ServiceLocator.getLdPayServer().launchOtherPay(
                    helper.activity,
                    helper.activity,
                    paymentConfirmBean.cashierUrl ?: "",
                    RenewPayObserve.OrderStatusCheck(paymentConfirmBean)
                )
            }
            2 -> {
                val activity = owner as IpProxyBatchOperationActivity
                val liveData = value as SelectDeviceLive
                // An empty selection leaves the existing items untouched rather than clearing
                // them.
                if (liveData.list.isNotEmpty()) {
                    // Only deviceId and alias are copied into each new record bean.
                    val recordsData = liveData.list.map { deviceInfo ->
                        PhoneRsp.RecordsBean().apply {
                            deviceId = deviceInfo.deviceId
                            alias = deviceInfo.deviceAlias
                        }
                    }
                    val vm = activity.viewModel
                    // The items list is replaced in place, and the same new list is also set into
                    // the nested cache value.
                    vm.items.clear()
                    vm.items.addAll(recordsData)
                    vm.cache.value.value = recordsData
                }
            }
            3 -> {
                val activity = owner as ObdeZaBuyNewActivity
                // The list is used only for its logged size; while paySelectionReady is false,
                // each arrival registers the price-order observer for the current tab.
                val data = value as List<*>?
                if (!activity.paySelectionReady) {
                    ServiceLocator.logBusinessLdap("customList arrived (size=${data?.size}), register now")
                    ServiceLocator.getStrategyCompatServer()
                        .observePriceOrderConf(activity, activity.getCurrentTabType(), ObdeZaTabObserver(activity) as Observer<LocalPriceMappingBean>)
                }
            }
            else -> {
                val activity = owner as WalletActivity
                val bean = value as ApiMyBalanceBean
                activity.mViewModel.selectedAmount = bean.usableDiamond
                val balanceView = activity.mBinding.tvBalance
                val price = activity.mViewModel.selectedAmount.toString()
                // An unparseable amount becomes 1, while an unparseable division result becomes 0.
                val amount = price.toBigDecimalOrNull() ?: BigDecimal.ONE
                // The amount is divided by 100, e.g. 2550 gives 25.5.
                val dollars = MoneyUtils.divideToString(amount, BigDecimal(100)).toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Values strictly above 1 use the shared decimal format, values of 1 or less use
                // formatPlain, and either way a dollar sign is prefixed.
                balanceView.text = "\$" + if (BigDecimal.ONE < dollars) {
                    MoneyUtils.decimalFormat.format(dollars).toString()
                } else {
                    MoneyUtils.formatPlain(dollars)
                }

                // The first balance seen is the baseline; a later non-negative change counts as a recharge.
                val pointDelegate = activity.pointDelegate
                val usableDiamond = bean.usableDiamond
                val lastBalance = pointDelegate.lastBalance
                // -1 marks that no balance is recorded yet: a first 500 sets the baseline and a
                // later 800 records a recharge of 300. A drop, e.g. 800 to 700, leaves lastBalance
                // unchanged, so the next rise is still measured from 800.
                if (lastBalance == -1.0f) {
                    pointDelegate.lastBalance = usableDiamond
                    ServiceLocator.logInfo(null, "账户余额: $usableDiamond")
                } else {
                    val recharge = usableDiamond - lastBalance
                    // A zero change also passes, setting rechargeAmount to 0; the UI-thread call
                    // is made only after both delegate fields are updated.
                    if (!(recharge < 0.0f)) {
                        pointDelegate.rechargeAmount = recharge
                        pointDelegate.lastBalance = usableDiamond
                        ServiceLocator.logInfo(null, "账户余额: $usableDiamond, 充值金额:$recharge")
                        ThreadUtils.runOnUiThread(ox(pointDelegate, 6))
                    }
                }

                // The transfer icon and label are always shown or hidden together.
                if (bean.enableTransferModule()) {
                    activity.mBinding.ivTransfer.showView()
                    activity.mBinding.tvTransfer.showView()
                } else {
                    activity.mBinding.ivTransfer.hideView()
                    activity.mBinding.tvTransfer.hideView()
                }

                // isRequesting is cleared on the first balance after it was set, so code 37 is
                // posted at most once per request, and only when fromToWallet contains
                // "yun_phone_pay_activity".
                if (activity.mViewModel.isRequesting) {
                    activity.mViewModel.isRequesting = false
                    val source = activity.fromToWallet
                    if (!source.isNullOrEmpty() && source.contains("yun_phone_pay_activity")) {
                        EventCenter.getInstance().post(37, bean)
                    }
                }
            }
        }
    }
}
