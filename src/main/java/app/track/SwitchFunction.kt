/*
 * A single callback and LiveData observer whose kind picks the branch, with target cast to the
 * object that branch acts on. Branches stamp an event's page name, drive an adapter's load-more
 * footer, show the CPI reward popup, handle an IP-proxy check result, refresh proxy options, show
 * a wallet order result, toggle account edit mode, or reload a device tab. A mismatch between kind
 * and the runtime types of target or the argument throws ClassCastException. Every branch ends by
 * returning Unit.
 */
package app.track

import androidx.lifecycle.Observer
import app.bootstrap.ToastUtils2
import app.log.ServiceLocator
import app.paging.LoadState
import app.phone.ApiResult
import app.reward.AdFailureReason
import app.wallet3.WalletViewModel2
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.common.bean.AccountState
import com.ld.common.bean.DeviceOrderBy
import com.ld.help.h5game.WebGameListActivity
import com.ld.pay.delegate.OrderCheckHandle
import com.ld.pay.entity.OrderResult
import com.ld.pay.ui.WalletActivity
import com.ld.pay.ui.pop.WebRechargePop
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.welfare.pop.PopWelfare
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.IpProxyPurchaseActivity
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import org.json.JSONObject
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The kind and target pair has to be chosen together: for example, kind 3 only works when target
 * is an IpProxyAddActivity and the value is an ApiResult.
 */
class SwitchFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?>, Observer<Any?> {
    /** As a LiveData observer (the wallet page's order result) it runs the same branch. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(v: Any?): Any? {
        when (kind) {
            // Writes into the event's copied props, so it can serve as a Tracker.send handler.
            0 -> { (v as JSONObject).put("page_name", target as String) }
            // A null LoadState, or any state other than COMPLETE, END or FAIL, puts the footer
            // back into loading. END passes true to loadMoreEnd.
            1 -> { val s = v as LoadState?; val self = (target as WebGameListActivity)
                when (s) {
                    LoadState.COMPLETE -> self.adapter.loadMoreModule.loadMoreComplete()
                    LoadState.END -> self.adapter.loadMoreModule.loadMoreEnd(true)
                    LoadState.FAIL -> self.adapter.loadMoreModule.loadMoreFail()
                    else -> self.adapter.loadMoreModule.loadMoreToLoading()
                } }
            2 -> { val r = v as String; val self = (target as MainLayerCpiDelegate)
                // Takes the VIP check from the cached diamond balance when there is one, and falls
                // back to the view model's own check when the value is null.
                val isVip = self.viewModel.diamondBalance.value?.safeCheckVip() ?: self.viewModel.isVip()
                // VIP users see the reward plus 200. "35" shows as "235", "12.50" becomes 212.50
                // and prints as "212.5", and a non-numeric string counts as 0, so it shows "200".
                val showReward = if (!isVip) r else {
                    val orig = r.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val sum = orig.add(BigDecimal(200))
                    (if (sum.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else sum.stripTrailingZeros()).toPlainString()
                }
                ServiceLocator.logBusinessLdap("启动领奖, reward: $r, isVip:$isVip, real-reward:$showReward")
                // The raw string and the displayed amount are logged above so the two can be
                // compared. The popup only gets the displayed amount, and both callbacks are
                // empty.
                PopWelfare.show(self.binding.cpiContainer, showReward, AdFailureReason.CPI_TASK, self.viewModel, { _ -> }, { }) }
            // The loading popup is closed before the result is checked, so success and error both
            // dismiss it.
            3 -> { val s = v as ApiResult<*>; val self = (target as IpProxyAddActivity); self.loadingPopup.smartDismiss()
                when (s) {
                    is ApiResult.Success -> { self.proxyChecked = true; ToastUtils2.show(s.data as String)
                        // On success the proxy is submitted right away unless proxyCheckPending is
                        // set. On error, proxyChecked is cleared and the message is toasted at the
                        // top.
                        if (!self.proxyCheckPending) { self.submitProxy() } }
                    is ApiResult.Error -> { self.proxyChecked = false
                        ToastUtils2.show(s.errorData.toMessage(self), ToastUtils2.ToastGravity.TOP) } } }
            4 -> { val b = v as IpProxyOptionRespV2; val self = (target as IpProxyPurchaseActivity); val self3 = self; self3.refreshOptionViews() }
            5 -> { val s = v as OrderResult?; val self = (target as WalletActivity)
                // A recharge popup that is still showing is dismissed and its reference cleared,
                // so at most one result popup stays attached to the activity.
                self.rechargePop?.takeIf { it.isShow }?.let { self.rechargePop?.dismiss(); self.rechargePop = null };
                (self.lazyHelper.value as OrderCheckHandle).loadingPopup.value.smartDismiss()
                ServiceLocator.logBusinessLdap("webp 关闭loading弹窗显示")
                self.resetRechargeState()
                s?.let { state ->
                    val payResult = state.payStatus == true
                    val newPop = WebRechargePop.show(
                        context = self,
                        webPTitle = state.productTitle,
                        productName = (self.mViewModel as WalletViewModel2).pendingOrderId,
                        isSuccess = payResult,
                        resultEventKey = "event_pay_status"
                    )
                    // The reference is only replaced when show returns a popup, so a null return
                    // leaves rechargePop as null.
                    newPop?.let { pop -> self.rechargePop = pop }
                } }
            6 -> { val b = v as Boolean; val self = (target as AccountManagerActivity)
                // In edit mode (true), every AccountState row gets its edit flag set and the list
                // is re-applied. Leaving edit mode rebuilds the rows from the view model's account
                // list instead of clearing the flags.
                if (b) { self.binding.titleText.text = self.getString(R.string.account_manager_edit_complete) }
                else { self.binding.titleText.text = self.getString(R.string.account_manager_edit) }; self.adapter.data.mapNotNull { it as? AccountState }.apply { if (b) { forEach { it.isShowEditFlag = true }; self.adapter.setList(this) }
                else { self.adapter.setList(self.buildAccountList(self.viewModel.accountList)) } } }
            else -> {
                // The new ordering value itself is not read here. Any change reloads the
                // fragment's current tab, passing true as the second argument.
                val b = v as DeviceOrderBy; val self = (target as SelectDeviceWithTabFragment)
                self.viewModel.loadPage(self.tabType, true) }
        }
        return Unit
    }
}
