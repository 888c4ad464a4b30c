/*
 * Handles LiveData and listener results for several screens, one branch per observer. Most
 * branches cast the emitted value, check success or failure, and then update views, show a toast
 * or popup, or start coroutine work in the owning view model. Branches 7 and above go through a
 * nested when; the last of them renders device lists and remembers a signature of what it drew, so
 * that identical emissions are skipped.
 */
package app.dispatch

import com.applovin.impl.ox
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import app.callback.ActionDispatcher
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.bean.RechargeRsp
import com.ld.mine.activity.BuyRecordActivity
import com.ld.network.entity.ApiResponse
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.bean.ReceiveRewardBean
import com.ld.welfare.delegate.CheckInDelegate
import com.ld.welfare.pop.PopWelfareSign
import com.ld.obdeza.activity.SecurityPasswordActivity
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import app.device.DeviceApiConfig
import app.callback2.CompleteActionDispatcher
import app.sync.preview.SyncFullscreenAction
import app.device2.DeviceSyncTracker
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.CancelAuthLoader
import app.devicelist.CloudPhoneViewModel
import app.devicelist.DeviceSelectViewModel
import app.devicelist.ResultPoster
import app.devicelist.SecurityPasswordLoadTask
import kotlinx.coroutines.launch
import device.version.CardTypeMapper
import me.kang.engine.http.Result
import app.livedata.ApiLiveData
import app.devicestatus.DeviceStatus
import app.pay3.FailureActionDispatcher
import app.log.ServiceLocator
import app.coroutine.launchCatching

/**
 * Observer callbacks grouped in one class; [branch] selects the callback and [target] is its receiver.
 */
class ObserverDispatcher3(val target: Any, val branch: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (branch) {
        0 -> PopPreview.initFloatTouch(target as PopPreview, it as ApiResponse<*>)
        1 -> {
                val controller = target as SyncOperationPreviewEventController
                val dialog = it as SyncMasterPreviewDialog
                // The expand event is reported at once, while the fullscreen action is posted to
                // the UI thread through the controller.
                DeviceSyncTracker.reportSyncView("expand")
                controller.runOnUiThread { SyncFullscreenAction(controller, dialog).invoke() }
                Unit
            }
        2 -> {
                val delegate = target as CheckInDelegate
                val mViewModel = delegate.viewModel
                it as Result<ReceiveRewardBean>
                if (it.isOk) {
                    // A missing reward counts as 0: the diamond balance is reloaded only for a
                    // positive reward, e.g. 5 passes "5", but the sign popup is shown in both
                    // cases.
                    val res = it.data?.reward ?: 0L
                    if (res > 0L) {
                        mViewModel.loadDiamondBalance(res.toString())
                    }
                    ServiceLocator.logWithTag(null, "sign-reward diamond: $res")
                    PopWelfareSign.show(delegate.binding.root.context, mViewModel, true, res.toString())
                } else {
                    ToastUtils.showShort(it.msg)
                    ServiceLocator.logWithTag(null, "ordinary checkIn failed:${it.msg}")
                }
                Unit
            }
        3 -> {
                val vm = target as AuthorizePhoneViewModel
                val id = it as Int
                // Unlock-on-reboot is enabled only when the view model's list URL equals the
                // lend-phone list URL; the single id is wrapped in a list for the cancel loader,
                // which runs in the view model's scope.
                val unlockOnRebootEnabled = vm.listRequestUrl == DeviceApiConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL
                val ids = listOf(id)
                vm.viewModelScope.launch { CancelAuthLoader(vm, ids, unlockOnRebootEnabled).load() }
                Unit
            }
        4 -> {
                val activity = target as SecurityPasswordActivity
                val response = it as ApiResponse<*>
                // Only a successful response starts the security password load task, with
                // ResultPoster passed alongside it; a failure just shows the message.
                if (response.isSuccess()) {
                    val mViewModel = activity.mViewModel as CloudPhoneViewModel
                    mViewModel.viewModelScope.launchCatching(
                        SecurityPasswordLoadTask(mViewModel),
                        ResultPoster(mViewModel)
                    )
                } else {
                    ToastUtils.showShort(response.msg)
                }
                Unit
            }
        5 -> {
                val activity = target as BuyDeviceActivity
                (it as ApiLiveData<Any?>.ListenerBuilder).apply {
                    onSuccess = { ActionDispatcher(activity, 6)(it) }
                    onFailed = FailureActionDispatcher(activity, 0)
                    onComplete = CompleteActionDispatcher(activity, 1)
                }
                Unit
            }
        6 -> {
                (target as WalletActivity).run {
                    // The requesting flag is set before the wallet and point loads start.
                    mViewModel.isRequesting = true
                    ThreadUtils.runOnUiThread(ox(pointDelegate, 7))
                    loadWalletData()
                    loadPointData()
                }
                Unit
            }
        else -> when (branch) {
            7 ->
                (target as BuyRecordActivity).run {
                    // A null response and an empty record list are handled alike. On refresh the
                    // list is cleared and the empty layout shown; when loading further pages, no
                    // records leave the list unchanged, and new records are appended instead of
                    // replacing it.
                    val records = (it as RechargeRsp?)?.records
                    if (records.isNullOrEmpty()) {
                        if (mViewModel.isRefresh()) {
                            adapter?.setList(null)
                            adapter?.setEmptyView(R.layout.item_empty_common)
                        }
                    } else {
                        if (mViewModel.isRefresh()) {
                            adapter?.setList(records)
                        } else {
                            adapter?.addData(records)
                        }
                    }
                    Unit
                }

            else -> run {
                val fragment = target as SelectDeviceWithAreaFragment
                val map = it as SparseArray<List<DeviceStatus>?>
                // Until the fragment's requesting flag is set, emissions are only logged and not
                // drawn.
                if (!fragment.isRequesting.get()) {
                    ServiceLocator.logBusinessLdap("renderDataLive: UI未初始化，数据已缓存等待渲染")
                    return@run
                }

                // Area, OS version and main card type are resolved in turn, each lookup using the
                // results before it, and a missing value logs an error and stops without
                // rendering.
                val area = (fragment.viewModel as DeviceSelectViewModel).areaTypesLiveData.value?.get(fragment.mainType)
                if (area == null) {
                    ServiceLocator.logErrorMessage("observer: area is null")
                    return@run
                }

                val areaKey = DeviceSelectViewModel.areaKey(fragment.mainType, area)
                val osVersion = (fragment.viewModel as DeviceSelectViewModel).osVersionsLiveData.value?.get(areaKey)
                if (osVersion == null) {
                    ServiceLocator.logErrorMessage("observer: version is null")
                    return@run
                }

                // An exception from the mapping is treated the same as a missing type.
                val mainCardType = try {
                    ServiceLocator.getStrategyCompatServer().typeMappingMain(fragment.mainType)
                } catch (e: Throwable) {
                    null
                }
                if (mainCardType == null) {
                    ServiceLocator.logErrorMessage("select with area: main type is null, cur:${fragment.mainType}")
                    return@run
                }

                // The fallback lambda supplies the main card type when the mapping yields none for
                // this area and version.
                val primaryCardType = CardTypeMapper.mapCardTypeOrFallback(mainCardType, area, osVersion) { mainCardType }

                // Signature of the list, used to skip rendering when nothing changed
                val list = map[primaryCardType]
                // A null or empty list gives "empty:0"; otherwise the key is the size followed by
                // each item's fields, e.g. two items give
                // "2|id,type,time,select,os,area,name,icon|...". The 32 chars per item only
                // presize the builder.
                val versionKey = if (list.isNullOrEmpty()) {
                    "empty:${list?.size ?: 0}"
                } else {
                    val sb = StringBuilder(list.size * 32)
                    sb.append(list.size)
                    for (item in list) {
                        sb.append('|').append(item.deviceId).append(',').append(item.cardType)
                            .append(',').append(item.remainTime).append(',').append(item.isSelect)
                            .append(',').append(item.os).append(',').append(item.area)
                            .append(',').append(item.name).append(',').append(item.deviceIcon)
                    }
                    sb.toString()
                }

                // Rendering is skipped only when both the card type and the list signature match
                // the last render.
                if (primaryCardType == fragment.lastSelectedType && versionKey == fragment.cachedVersionKey) {
                    return@run
                }

                ServiceLocator.logWithTag(null, "primaryCardType:$primaryCardType, main:$mainCardType, current:${fragment.mainType}")
                ServiceLocator.logWithTag(null, "render observe data: $list")
                fragment.renderList(primaryCardType, list, area)
                // The type and signature are stored only after renderList returns, so if it
                // throws, the next identical emission is drawn again.
                fragment.lastSelectedType = primaryCardType
                fragment.cachedVersionKey = versionKey
            }
        }
    }
}
