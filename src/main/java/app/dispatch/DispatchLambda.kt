/*
 * Serves as a one-argument function whose behaviour is picked by the type code: each branch casts
 * the stored target and the incoming argument to the pair of classes it expects and runs one
 * update. Codes 1, 2 and the default return Unit, code 3 returns a per-group selection count, code
 * 4 returns whether two accounts share a uid, and code 0 returns whatever the tier helper returns.
 * Callers must therefore know which result type their code yields.
 */
package app.dispatch

import app.log.ServiceLocator
import app.ui.binding.WheelPickerBinding
import app.wallet3.TransferViewModel
import com.ld.common.R
import com.ld.common.bean.AccountBean
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.TierPriceBean
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.pop.PopBuyConfirmOrder
import ui.binding3.PriceDetailPanelBinding

class DispatchLambda(
    val target: Any?,
    val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> PopBuyConfirmOrder.applyTierMinValue(target as PriceDetailPanelBinding, p1 as TierPriceBean)

        // A null or empty list leaves the label unchanged. One device shows its alias alone; three
        // devices show the first alias together with the count 3 through the format string.
        1 -> { val activity = target as CreateEditTimerTaskActivity; val devices = p1 as List<DeviceInfo>?; val i = CreateEditTimerTaskActivity.DEFAULT_FLAG
        if (!devices.isNullOrEmpty()) (activity.binding as WheelPickerBinding).cancelText.text =
            if (devices.size > 1) activity.getString(R.string.trans_show_device_info, devices.first().deviceAlias, devices.size) else devices.first().deviceAlias
        Unit }

        2 -> { val activity = target as DeviceSelectActivity; val devices = p1 as List<PhoneRsp.RecordsBean>?; val i = DeviceSelectActivity.REQUEST_CODE
        devices?.let {
            ServiceLocator.logBusinessWithTag(
                "DeviceSelect",
                "updateDeviceList: size=${it.size}"
            )
            // An empty list clears the adapter and installs the shared empty layout. A null list
            // skips the whole block, so neither finishRefresh nor updateBottomBar runs in that
            // case.
            if (it.isEmpty()) {
                activity.adapter.setList(null)
                activity.adapter.setEmptyView(R.layout.item_empty_common)
            } else {
                activity.adapter.setList(it)
            }
            activity.binding.refreshView.finishRefresh()
            activity.updateBottomBar()
        }
        Unit }

        3 -> { val activity = target as SelectSyncDeviceActivity; val group = p1 as GroupRsps.DataBean; val i = SelectSyncDeviceActivity.zero
        activity.countSelectedInGroup(group.id) }

        4 -> { val account = target as AccountBean; val other = p1 as AccountBean
        other.uid == account.uid }

        else -> { val activity = target as BuyDeviceActivity; val info = p1 as ApiMyBalanceBean; val unusedZero = BuyDeviceActivity.TAG_UNUSED_ZERO
        // The converted balance goes to the pay server first; the view model then stores the
        // usable diamonds, and showPrice redraws.
        ServiceLocator.ldPayServer.updateAccountBalance(info.convertMyBlance())
        (activity.mViewModel as TransferViewModel).balance = info.usableDiamond
        activity.showPrice()
        Unit }
    }
}
