/*
 * Holds view-state observers for several screens, with kind picking the branch and target cast per
 * branch. The transfer history branch pages records into an adapter: page 1 replaces the rows and
 * shows an empty layout when none came, later pages append, and the load-more state follows page
 * against pages. Two branches register a success handler or show a pay report dialog for a
 * purchase. The default branch reorders a device list: it resolves the main type, area and OS
 * version, stopping at the first null. When all three are present, it resets the tickets, caches
 * and lists tied to that selection and then calls refreshList.
 */
package app.callbacks

import android.util.Pair
import com.android.billingclient.api.Purchase
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.TransferHistoryRsp
import com.ld.common.ui.SelectDialog
import com.ld.mine.fragment.MineFragment
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.TransferHistoryActivity
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import login.LoginManager2
import app.cache.PageCacheKeys
import app.log.ServiceLocator as CoreUtils
import com.ld.obdeza.databinding.ActTransferHistoryBinding as ActivityTransferHistoryBinding
import app.callback.ActionDispatcher as BuyDeviceStateAction
import app.dispatch.ButtonClickRouter
import device.version.CardTypeMapper
import app.livedata.ApiLiveData
import payment.PayReportAction
import app.shop.AdapterLazyFactory
import app.devicelist.DeviceSelectViewModel

/**
 * Observer callbacks for view state; [kind] selects which observer runs on [target].
 */
class ViewStateObserver(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                (target as MineFragment).loadVAData()
                return Unit
            }
            1 -> {
                val activity = target as TransferHistoryActivity
                val rsp = o as TransferHistoryRsp
                val mViewModel = activity.mViewModel
                if (mViewModel.page == 1) {
                    // setList on page 1 replaces rows left from an earlier query.
                    mViewModel.adapter.setList(rsp.records?.toMutableList())
                    if (rsp.records.isNullOrEmpty()) {
                        val emptyLayout = R.layout.item_empty_common
                        val rcyHistory = (activity.mBinding as ActivityTransferHistoryBinding).rcyHistory
                        activity.mViewModel.adapter.setEmptyView(rcyHistory, emptyLayout)
                    }
                } else {
                    val records = rsp.records
                    if (records != null) {
                        mViewModel.adapter.addData(records)
                    }
                }
                // Pages below the answer's page count only finish the load; on the last page loading
                // ends, and the end footer is hidden when fewer than 15 rows are held.
                if (mViewModel.page < rsp.pages) {
                    mViewModel.adapter.loadMoreModule.loadMoreComplete()
                } else {
                    // For example, with page 5 of 5, holding 12 rows passes true and holding 40
                    // rows passes false; page 2 of 5 takes the branch above.
                    mViewModel.adapter.loadMoreModule.loadMoreEnd(mViewModel.adapter.data.size < 15)
                }
                return Unit
            }
            2 -> {
                val activity = target as BuyDeviceActivity
                @Suppress("UNCHECKED_CAST")
                val builder = o as ApiLiveData<Any?>.ListenerBuilder
                // Only onSuccess is set; each success value goes to a new BuyDeviceStateAction of
                // kind 6.
                builder.onSuccess = { BuyDeviceStateAction(activity, 6).invoke(it) }
                return Unit
            }
            3 -> {
                val activity = target as WalletActivity
                val pair = o as Pair<*, *>
                val purchase = pair.first as Purchase
                // The pair carries the Purchase first and a numeric amount second, which toInt
                // truncates.
                val amount = (pair.second as Number).toInt()
                val dialog = SelectDialog()
                dialog.title = activity.getString(R.string.tip)
                dialog.content = activity.getString(R.string.dialog_pay_report_text)
                dialog.confirmText = activity.getString(R.string.dialog_pay_report_right_btn)
                dialog.cancelText = activity.getString(R.string.cancel)
                // The left button goes to ButtonClickRouter kind 7; the right button gets a
                // PayReportAction for this purchase and amount.
                dialog.leftClickListener = ButtonClickRouter(activity, 7)
                dialog.rightClickListener = PayReportAction(amount, activity, purchase)
                dialog.show(activity.supportFragmentManager, activity.TAG)
                return Unit
            }
            else -> {
                val fragment = target as SelectDeviceWithAreaFragment
                // Areas and OS versions are maps read from LiveData values; a missing map or key
                // gives null and stops the reorder with a log line.
                val areas = fragment.viewModel.getAreaTypes().value
                val area = areas?.get(fragment.mainType)
                // runCatching turns any exception from the type mapping into null, which ends the
                // branch with a warning.
                val mainType = runCatching { CoreUtils.strategyServer().typeMappingMain(fragment.mainType) }.getOrNull()
                return if (mainType == null) {
                    CoreUtils.logWarn("select with area: main type is null, cur:" + fragment.mainType)
                    Unit
                } else if (area == null) {
                    CoreUtils.logDebug("orderBy observe: area is null")
                    Unit
                } else {
                    // Versions are keyed by main type and area together.
                    val key = DeviceSelectViewModel.areaKey(mainType, area)
                    val versions = fragment.viewModel.getOsVersions().value
                    val version = versions?.get(key)
                    if (version == null) {
                        CoreUtils.logDebug("orderBy observe: version is null")
                        Unit
                    } else {
                        CoreUtils.logDebug("\u5f00\u59cb\u91cd\u6392")
                        // Clearing the adapter and versionMissing before the reload keeps rows in the
                        // old order from mixing with the new one.
                        fragment.adapter.setList(null)
                        fragment.versionMissing = false
                        val viewModel = fragment.viewModel
                        val type = fragment.mainType
                        // The main type is mapped again here. If this second mapping yields null,
                        // only the ticket and cache reset is skipped; the lists below are still
                        // cleared and reloaded.
                        val groupMainType = runCatching { CoreUtils.strategyServer().typeMappingMain(type) }.getOrNull()
                        if (groupMainType != null) {
                            // The lambda supplies an Int from AdapterLazyFactory kind 7 to
                            // mapCardTypeOrFallback.
                            val groupKey = CardTypeMapper.mapCardTypeOrFallback(groupMainType, area, version) { AdapterLazyFactory(7).invoke() as Int }
                            val orderBy = viewModel.orderBy.value
                            // A null order falls back to device time ascending, and a null result
                            // becomes an empty string in the identity.
                            val deviceOrderBy = DeviceOrderByUtils.getDeviceOrderBy(
                                orderBy ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                            )
                            val identity = PageCacheKeys.identity(
                                groupKey,
                                LoginManager2.getInstance().getUid(),
                                deviceOrderBy ?: "",
                            )
                            // Bump the ticket for this cache identity so stale page results are dropped.
                            val ticketIssuer = viewModel.ticketIssuer
                            val tickets = ticketIssuer.lastGenerations
                            val count = tickets[identity]
                            // For example, a stored count of 3 becomes 4, and an identity not seen
                            // before starts at 1.
                            tickets[identity] = (count ?: 0L) + 1L
                            // The issued ticket and the cached pages for this identity are both
                            // removed, so neither is reused under the new order.
                            ticketIssuer.tickets.remove(identity)
                            PageCacheKeys.cache.remove(identity)
                            // Dropping the group from pendingRefresh lets the next load ask for
                            // it again.
                            viewModel.pendingRefresh.delete(groupKey)
                        }
                        // Device lists, the selection cache and pagination are cleared as whole
                        // collections, not only for this key, before refreshList reloads with
                        // false as its third argument.
                        viewModel.getDeviceLists().value?.clear()
                        viewModel.selectedCache.value.clear()
                        viewModel.getPaginations().clear()
                        fragment.refreshList(area, version, false)
                        Unit
                    }
                }
            }
        }
    }
}
