/*
 * Lets one object stand in for six callback interfaces: item clicks, an initialization-completion
 * listener, an Rx mapping function, a dialog dismiss listener, an Rx consumer and a soft-input
 * listener. Only onItemClick and accept branch on tag. The other four callbacks ignore it and
 * always cast target to one fixed type, so each instance fits only the callbacks its target
 * matches. In the recharge-order branch the selection is kept both as the beans' isSelect flags
 * and as the view model's rechargeOrder value, and both are updated together. The renew branch
 * copies a reselection into RenewActivity's fields, then decides whether the package list must be
 * requested again.
 */
package app.dispatch

import android.view.View
import com.applovin.impl.fi
import com.applovin.mediation.adapter.MaxAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.UploadFileInfo
import com.ld.common.ui.SelectDialog
import com.ld.common.ui.view.AndroidVersionView
import com.ld.message.MessageRepository
import com.ld.message.bean.ManeuverMessage
import com.ld.message.detail.MessageDetailsActivity
import com.ld.message.fragment.SysActFragment
import com.ld.pay.widget.SecurityPwdInputView
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.bean.ReselectRenewBean
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.pop.PopMenu
import com.ld.obdeza.pop.PopSelectProxy
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import app.log.ServiceLocator
import app.device2.RenewOrderFlow
import app.util.BusinessKit
import app.buy.price.ClickActionFunction
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

/**
 * 多个回调共用的实现，按 tag 分派。
 */
internal class CallbackSwitch
(@JvmField val target: Any, @JvmField val tag: Int) :
    OnItemClickListener,
    MaxAdapter.OnCompletionListener,
    Function<Any?, ObservableSource<*>>,
    SelectDialog.SelectDialogDismissListener,
    Consumer<Any?>,
    KeyboardUtils.OnSoftInputChangedListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (tag) {
            // Tags outside 0, 1, 4 and 6 all fall to the SysActFragment branch.
            0 -> PopMenu.onMenuItemClick(target as PopMenu, adapter, view, position)
            1 -> PopSelectProxy.onItemClick(target as PopSelectProxy, adapter, view, position)
            4 -> AndroidVersionView.onItemClick(target as AndroidVersionView, adapter, view, position)
            6 -> {
                val act = target as ExchangeSelectActivity
                // Positions holding anything but a RechargeOrderBean are ignored.
                val item = act.orderAdapter.data[position] as? RechargeOrderBean
                if (item == null) return
                val vm = act.viewModel
                val old = vm.rechargeOrder.value
                // Moves the flag. For example, with the previous choice at row 2, a tap on row 5
                // clears row 2's flag, sets row 5's, redraws both rows and stores row 5's bean.
                // Tapping the selected row again clears and resets the same flag.
                old?.let { it.isSelect = false }
                item.isSelect = true
                if (old != null) {
                    // Finds the previous bean by equality; -1 means it is no longer in the list,
                    // and then no old row is redrawn.
                    val lastIndex = act.orderAdapter.data.indexOf(old)
                    ServiceLocator.logWithTag(null, "上次选择的index: $lastIndex")
                    if (lastIndex != -1 && lastIndex < act.orderAdapter.data.size) {
                        act.orderAdapter.notifyItemChanged(lastIndex)
                    }
                }
                act.orderAdapter.notifyItemChanged(position)
                vm.rechargeOrder.value = item
            }
            else -> {
                val f = target as SysActFragment
                // Items that are not ManeuverMessage are skipped; a message is marked read before
                // any navigation.
                val item = f.msgAdapter.data[position] as? ManeuverMessage
                if (item != null) {
                    MessageRepository.markManeuverMessageRead(item)
                    // Link type 20 opens the details screen directly. Every other type goes to
                    // BusinessKit.dispatchLink, with an empty string when msgLink is null.
                    if (item.linkType == 20) {
                        MessageDetailsActivity.Companion.startFromManeuver(view.context, item)
                    } else {
                        BusinessKit.dispatchLink(
                            item.linkType,
                            item.msgLink ?: "",
                            0,
                            "",
                            "",
                            ClickActionFunction(1, view, item)
                        )
                    }
                }
            }
        }
    }

    override fun onCompletion(cls: MaxAdapter.InitializationStatus?, msg: String?) {
        com.applovin.impl.mediation.e_2.b(target as fi, cls, msg)
    }

    // Ignores tag; an item that is not an UploadFileInfo throws ClassCastException.
    override fun apply(item: Any): ObservableSource<*> {
        return HWFactory.processUploadFile(target as HWFactory, item as UploadFileInfo)
    }

    override fun accept(item: Any?) {
        when (tag) {
            7 -> {
                val act = target as RenewActivity
                if (item is ReselectRenewBean) {
                    val oldCardType = act.cardType
                    // The old card type and the first device's area are captured before the fields
                    // are overwritten, so changes can be detected below.
                    val oldArea = act.phoneBeans?.takeIf { it.isNotEmpty() }?.get(0)?.area
                    act.cardType = item.cardType
                    act.deviceIds = item.ids
                    act.buyNum = item.buyNum
                    // Buy count is at least 1: 0 or -2 becomes 1.
                    if (act.buyNum <= 0) act.buyNum = 1
                    act.phoneBeans = item.select
                    ServiceLocator.logBusinessLdap(
                        "renew-flow >>> 重选设备, oldCardType=$oldCardType, oldArea=$oldArea, newCardType=${act.cardType}, newIds=${act.deviceIds}, newBuyNum=${act.buyNum}, newPhoneBeanList.size=${act.phoneBeans?.size ?: 0}"
                    )
                    val newArea = act.phoneBeans?.takeIf { it.isNotEmpty() }?.get(0)?.area
                    // A null or empty new list keeps the previously selected area.
                    if (!act.phoneBeans.isNullOrEmpty()) {
                        act.selectedArea = newArea
                    }
                    // Device info is refreshed before the phone count is read for the config.
                    act.updateDeviceInfo()
                    val count = act.getPhoneCount()
                    val ids = act.deviceIds
                    val area = act.selectedArea
                    val osVersion = RenewActivity.getOsVersion(act.cardType)
                    val cardType = act.cardType
                    // runCatching drops any failure here, so the package check below still runs.
                    runCatching { RenewOrderFlow.applyRenewConfig(count, cardType, ids, area, osVersion) }
                    val typeChanged = oldCardType != act.cardType
                    // A null new area never counts as a change. With the same card type, area X
                    // becoming Y triggers a new request, while no area at all reuses the current
                    // package.
                    val areaChanged = newArea != null && newArea != oldArea
                    if (typeChanged || areaChanged) {
                        ServiceLocator.logBusinessLdap("renew-flow >>> 重选后类型/区域变化, 重新请求套餐, cardType=${act.cardType}, area=${newArea}")
                        act.showLoadingDialog("")
                        act.mViewModel.requestMeal(act.cardType, newArea)
                    } else {
                        ServiceLocator.logBusinessLdap("renew-flow >>> 重选后类型/区域未变, 复用当前套餐, priceId=${act.selectedPriceId}, prices=${act.selectedPrice}")
                    }
                }
            }
            // Forwards the item unchanged to the target function.
            9 -> (target as Function1<Any?, Unit?>).invoke(item)
            else -> HomeFragment.onNotifyStopEvent(target as HomeFragment, item)
        }
    }

    // Ignores tag and only clears the controller's dialog reference.
    override fun dismiss() {
        (target as SyncOperationPreviewEventController).dialog = null
    }

    override fun onSoftInputChanged(height: Int) {
        SecurityPwdInputView.notifySoftInputChanged(height, target as Function1<Int, Unit>)
    }
}
