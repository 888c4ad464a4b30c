/*
 * Serves three screens from one callback: type chooses the branch and how target and param are
 * cast. Type 0 continues concurrent data loading on ObdeZaBuyNewActivity, type 1 applies a pay
 * channel choice in WalletActivity, and any other value pushes a device list into
 * SelectDeviceNewFragment. A type that does not match the target's class throws ClassCastException
 * at the first cast, and param must likewise have the type its branch expects.
 */
package app.callbacks2

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.bean.PayChannel
import com.ld.common.bean.PhoneRsp
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.R
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import app.devicelist.PagedDeviceListViewModel
import app.dispatch.ObserverDispatcher2
import app.log.ServiceLocator
import app.wallet3.WalletViewModel2
import me.kang.engine.http.UiStateModel

/**
 * ObdeZaBuyNewActivity:
 *   并发请求就绪回调：customMerged 为 true 时注册价格配置观察，
 *   否则等待 customList 观察结果后再注册。
 *
 * WalletActivity:
 *   当选中的支付方式发生变化时触发回调，更新选中项并刷新列表与价格。
 *
 * SelectDeviceNewFragment:
 *   设备列表数据更新回调，有数据时刷新列表并标记成功状态，否则显示空视图。
 */
class DataReadyCallback(private val target: Any, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val activity = target as ObdeZaBuyNewActivity
                val customMerged = param as Boolean
                // Registering observers against a finishing or destroyed activity would tie them
                // to a dead lifecycle owner, so this path returns early.
                if (activity.isFinishing || activity.isDestroyed) {
                    ServiceLocator.logBusinessLdap("concurrent fetch onReady but activity destroyed, skip")
                    return
                }

                val pending = activity.pendingFlag
                // A set pendingFlag means registration has already happened, and returning keeps
                // the observers from being registered twice.
                if (pending) {
                    ServiceLocator.logBusinessLdap("concurrent fetch onReady but already registered, skip")
                    return
                }

                ServiceLocator.logBusinessLdap("concurrent fetch onReady: customMerged=$customMerged")
                // When customMerged is true, the price config observer is registered at once for
                // the current tab. Otherwise the custom list is observed first, through
                // ObserverDispatcher2 variant 3.
                if (customMerged) {
                    val tabObserver = ObdeZaTabObserver(activity)
                    ServiceLocator.getStrategyCompatServer()
                        .observePriceOrderConf(activity, activity.getCurrentTabType(), tabObserver as Observer<LocalPriceMappingBean>)
                } else {
                    ServiceLocator.logBusinessLdap("concurrent fetch timeout, wait for customList observe before register")
                    val orderConfDispatcher = ObserverDispatcher2<List<CustomAppBean>>(activity, 3)
                    ServiceLocator.getStrategyCompatServer()
                        .observeCustomList(activity, orderConfDispatcher)
                }
            }
            1 -> {
                val activity = target as WalletActivity
                val selectedItem = param as PayChannel?
                val list = (activity.mViewModel as WalletViewModel2).retryQueue
                if (list != null) {
                    for (item in list) {
                        (item as PayChannel?)?.isSelect = false
                    }
                }
                if (selectedItem != null) {
                    selectedItem.isSelect = true
                }
                // The list and price text refresh only after the flags change, so both show the
                // new choice.
                activity.payTypeAdapter?.notifyDataSetChanged()
                activity.updatePriceText()
            }
            else -> {
                val fragment = target as SelectDeviceNewFragment
                val mEmptyViewDelegate = fragment.lazyHelper
                val allDeviceList = param as List<*>?
                
                if (fragment.isResumed) {
                    ServiceLocator.logWithTag(null, "设备列表数据更新: ${allDeviceList?.size}")
                    // A null or empty list shows the empty view on a transparent background.
                    if (allDeviceList.isNullOrEmpty()) {
                        fragment.adapter
                            .setEmptyView(mEmptyViewDelegate.value.root)
                        mEmptyViewDelegate.value.emptyCommonRoot
                            .setBackgroundColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.transparent
                                )
                            )
                    } else {
                        // A non-empty list replaces the adapter contents through an unchecked
                        // cast, then the view model's uiState is set to SUCCESS.
                        fragment.adapter
                            .setList(allDeviceList as List<PhoneRsp.RecordsBean>)
                        (fragment.viewModel as PagedDeviceListViewModel).uiState
                            .setValue(UiStateModel.SUCCESS)
                    }
                }
            }
        }
    }
}
