/*
 * Runs one callback body chosen by caseId, applying it to the captured object and to the incoming
 * argument. Each case casts captured to a specific fragment, activity, view model, delegate or
 * action, and casts the argument to the type that case expects, so a caseId paired with the wrong
 * captured value fails with ClassCastException. The cases handle device lists, welfare reward
 * results, a like toggle, IP proxy loading with delayed display, merging of polled sync-operation
 * device states, wallet banners and a discover preview list. The result is always Unit and is
 * returned only to satisfy the function type.
 */
package app.callbacks

import app.comment.action.LikeToggleAction
import androidx.lifecycle.lifecycleScope
import ui.binding3.ContentBinding
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import com.ld.base.R
import com.ld.common.R as CommonR
import com.ld.common.bean.PhoneRsp
import com.ld.common.msg.InAppMsg
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.network.entity.ApiResponse
import com.ld.pay.ui.WalletActivity
import com.ld.smile.internal.LDException
import com.ld.welfare.WelfareViewModel
import com.ld.welfare.bean.ReceiveRewardBean
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.welfare.pop.PopWelfare
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.SyncOperationActivity
import app.config.KeyValueStore
import app.device3.DeviceListViewModel
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import app.sync.preview.SyncTerminateAbnormalAction
import app.devicelist.IpProxyListViewModel
import app.reward.AdFailureReason
import app.shop.StateObserver

/**
 * Both the target object and the case selector are fixed at construction, so one instance always
 * runs the same branch.
 */
class MultiCaseCallback(
    val captured: Any?,
    val caseId: Int
) : (Any?) -> Any {
    /**
     * Cases 0, 5 and the default accept a null argument because their casts are nullable, case 2
     * ignores the argument, and the other cases need a non-null value.
     */
    override fun invoke(it: Any?): Any {
        when (caseId) {
            0 -> run {
                val fragment = captured as MineDeviceFragment
                val devices = it as List<Nothing>?
                val deviceCount = devices?.size ?: 0
                // A null list counts as zero devices. For example, three devices store 3 under the
                // expiry key, and the "device-expire" in-app count is then reset to 0.
                KeyValueStore.getInstance().putInt(deviceCount, "event_last_expire_count")
                InAppMsg.setCount(0, "device-expire")
                // The log line records the current sort order read from the fragment's view model,
                // which is cast to DeviceListViewModel.
                ServiceLocator.logBusinessLdap("expiring device mode, order:${(fragment.viewModel as DeviceListViewModel).orderBy.value}")
                fragment.showDevices(devices)
            }
            1 -> run {
                val viewModel = captured as WelfareViewModel
                val it = it as Result<Triple<Number, Number, Number>?>
                // mapCatching keeps a failure unchanged and turns a success into a
                // ReceiveRewardBean by narrowing the numbers to Long, Int and Int; for example,
                // Triple(5, 2, 30) becomes ReceiveRewardBean(5, 2, 30). A null Triple gives a
                // successful null, and an exception thrown during conversion becomes a failure.
                viewModel.receiveRewardResult.value = it.mapCatching {
                    it?.let {
                        ReceiveRewardBean(
                            it.first.toLong(),
                            it.second.toInt(),
                            it.third.toInt()
                        )
                    }
                }
            }
            2 -> run {
                val action = captured as LikeToggleAction
                // The action is invoked with true; the argument passed to this callback is not
                // used.
                action(true)
            }
            3 -> run {
                val delegate = captured as NewAdDelegate
                val it = it as Result<ReceiveRewardBean?>
                // The loading dialog is closed first, so it goes away on success, on null data and
                // on failure alike.
                delegate.fragment.cancelLoadingDialog()
                it.onSuccess { bean ->
                    if (bean == null) {
                        ToastUtils2.show(ResourceStrings.getString(R.string.net_server_data_error))
                        return@run
                    }
                    // Reward state is updated before the popup appears, so the view model already
                    // holds the new active count and limit time.
                    delegate.viewModel.updateRewardState(bean.activeCount, bean.limitTime)
                    // The popup is anchored to the ad button and shows the reward amount. Both
                    // callbacks reload data, and the first one also invokes a StateObserver built
                    // with case 0.
                    PopWelfare.show(
                        delegate.binding.rtvWelAdBtn,
                        bean.reward.toString(),
                        AdFailureReason.WATCH_AD,
                        delegate.viewModel,
                        { delegate.loadData(); StateObserver(delegate, 0).invoke(it) },
                        { delegate.loadData() }
                    )
                }.onFailure {
                    // For an LDException, the error code is prefixed to the message unless the
                    // message already contains it. For example, code 1001 with "timeout" shows
                    // "1001timeout", while "1001: timeout" is shown unchanged. Other exceptions
                    // show their own message.
                    val msg = if (it is LDException) it.run {
                        if ((message ?: "").contains(errorCode.toString())) message ?: ""
                        else "$errorCode$message"
                    } else it.message
                    ToastUtils2.show(msg)
                }
            }
            4 -> run {
                val activity = captured as IpProxyListActivity
                val it = it as List<Nothing>
                activity.run {
                    val viewModel = this.viewModel as IpProxyListViewModel
                    val data = it
                    viewModel.run {
                        // When nothing is pending, the data is shown at once and the state
                        // handling below is skipped.
                        if (loadState == IpProxyListViewModel.IpProxyLoadState.IDLE) {
                            finishLoading()
                            showProxies(data)
                            return@run
                        }
                        // The delay and the handler are read once here, so the runnables posted
                        // below use these values.
                        val delay = retryDelayMillis
                        val handler = resetHandler
                        when (loadState) {
                            IpProxyListViewModel.IpProxyLoadState.IDLE -> {
                                finishLoading()
                                showProxies(data)
                            }
                            IpProxyListViewModel.IpProxyLoadState.FIRST_PENDING -> {
                                // A second response arriving late is shown at once, otherwise it waits for the delay
                                if (this.tickCount > this.tickMark) {
                                    loadState = IpProxyListViewModel.IpProxyLoadState.SECOND_ARRIVED
                                    finishLoading()
                                    showProxies(data)
                                    // After the data is shown, the state returns to IDLE only once
                                    // the delay has passed, so a response inside that window
                                    // reaches the SECOND_ARRIVED branch.
                                    handler.postDelayed({ loadState = IpProxyListViewModel.IpProxyLoadState.IDLE }, delay)
                                    return@run
                                }
                                // Otherwise the data is held in SECOND_PENDING. If another
                                // response arrives before the delay ends, this queued runnable is
                                // cancelled by the branch below.
                                loadState = IpProxyListViewModel.IpProxyLoadState.SECOND_PENDING
                                handler.postDelayed({
                                    // No later response came within the delay: show the held one.
                                    loadState = IpProxyListViewModel.IpProxyLoadState.IDLE
                                    finishLoading()
                                    showProxies(data)
                                }, delay)
                            }
                            IpProxyListViewModel.IpProxyLoadState.SECOND_PENDING,
                            IpProxyListViewModel.IpProxyLoadState.SECOND_ARRIVED -> {
                                // Clearing every queued callback and message on the handler drops
                                // any held display or pending reset, so only this newest data is
                                // shown.
                                handler.removeCallbacksAndMessages(null)
                                loadState = IpProxyListViewModel.IpProxyLoadState.IDLE
                                finishLoading()
                                showProxies(data)
                            }
                        }
                    }
                }
            }
            5 -> run {
                val activity = captured as SyncOperationActivity
                val response = it as ApiResponse<PhoneRsp>?
                activity.run {
                    // The loading flag, the running load job and the pull-to-refresh indicator are
                    // all reset before the response is checked, so they clear even when the
                    // response is null or unsuccessful.
                    loading = false
                    deviceLoadJob?.cancel()
                    binding().refreshLayout.finishRefresh()
                    if (response != null && response.isSuccess()) {
                        val data = response.data
                        var needFastPolling = false
                        // A record is merged only if its deviceId is in pendingOperationIds and it
                        // already exists in the adapter; every other record is ignored.
                        data?.records
                            ?.filter { it.deviceId in pendingOperationIds }
                            ?.forEach { fetched ->
                                val index = deviceAdapter.data.indexOfFirst { it.deviceId == fetched.deviceId }
                                // indexOfFirst returns -1 when the device is not in the adapter,
                                // and such a device is skipped.
                                if (index >= 0) {
                                    val existing = deviceAdapter.data[index]
                                    // Each changed status field is logged before it is
                                    // overwritten, so the log shows the old and the new value.
                                    if (existing.deviceStatus != fetched.deviceStatus) {
                                        ServiceLocator.logBusinessWithTag("SyncOperationActivity",
                                            "${fetched.deviceId}, deviceStatus: ${existing.deviceStatus} -> ${fetched.deviceStatus}"
                                        )
                                    }
                                    if (existing.maintainStatus != fetched.maintainStatus) {
                                        ServiceLocator.logBusinessWithTag("SyncOperationActivity",
                                            "${fetched.deviceId}, maintainStatus: ${existing.maintainStatus} -> ${fetched.maintainStatus}"
                                        )
                                    }
                                    if (existing.sdkStatus != fetched.sdkStatus) {
                                        ServiceLocator.logBusinessWithTag("SyncOperationActivity",
                                            "${fetched.deviceId}, sdkStatus: ${existing.sdkStatus} -> ${fetched.sdkStatus}"
                                        )
                                    }
                                    if (existing.useStatus != fetched.useStatus) {
                                        ServiceLocator.logBusinessWithTag("SyncOperationActivity",
                                            "使用状态变化 deviceId: ${fetched.deviceId}, useStatus: ${existing.useStatus} -> ${fetched.useStatus}"
                                        )
                                    }
                                    // remainTime is logged only when it crosses zero in either
                                    // direction. For example, 30 -> 0 is logged, but 30 -> 10 is
                                    // not.
                                    if ((existing.remainTime <= 0L) != (fetched.remainTime <= 0L)) {
                                        ServiceLocator.logBusinessWithTag("SyncOperationActivity",
                                            "剩余时长跨零变化 deviceId: ${fetched.deviceId}, remainTime: ${existing.remainTime} -> ${fetched.remainTime}"
                                        )
                                    }
                                    // The existing item is updated in place, so its identity in
                                    // the adapter is kept, and then only that one row is redrawn.
                                    existing.run {
                                        deviceStatus = fetched.deviceStatus
                                        deviceStatusDesc = fetched.deviceStatusDesc
                                        maintainStatus = fetched.maintainStatus
                                        maintainInfo = fetched.maintainInfo
                                        sdkStatus = fetched.sdkStatus
                                        useStatus = fetched.useStatus
                                        remainTime = fetched.remainTime
                                    }
                                    deviceAdapter.notifyItemChanged(index)
                                    // For the session's master device, the message comes from the
                                    // first condition that matches, in this order: reset, data
                                    // recovery, maintenance, fault, expiry. Expiry means
                                    // remainTime <= 0 together with useStatus 0.
                                    if (fetched.deviceId == session?.masterDeviceId) {
                                        val message = when {
                                            fetched.isResetting -> getString(CommonR.string.device_reset_status)
                                            fetched.isDataRecovering -> getString(CommonR.string.device_optimize_status)
                                            fetched.isSysMaintaining -> getString(CommonR.string.device_maintain_status)
                                            fetched.isFaulting -> getString(CommonR.string.device_device_fail_notice_facebook_status)
                                            fetched.remainTime <= 0L && fetched.useStatus == 0 -> getString(CommonR.string.device_has_expired)
                                            else -> null
                                        }
                                        // When there is a message, the preview controller gets an
                                        // action to run on its UI thread; if there is no
                                        // controller, nothing happens.
                                        if (message != null) {
                                            previewController?.let { controller ->
                                                controller.runOnUiThread(
                                                    SyncTerminateAbnormalAction(
                                                        controller,
                                                        message
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Any merged device that is transitioning, faulting, reporting
                                    // sdkStatus 0 or expired turns on fast polling.
                                    if (isDeviceTransitioning(fetched) ||
                                        fetched.isFaulting ||
                                        fetched.sdkStatus == 0 ||
                                        (fetched.remainTime <= 0L && fetched.useStatus == 0)
                                    ) {
                                        needFastPolling = true
                                    }
                                }
                            }
                        // Fast refresh also stays on whenever isBorrowedMaster is true, even if no
                        // merged device needs it.
                        requiresFastRefresh = needFastPolling || isBorrowedMaster
                        val records = data?.records ?: emptyList()
                        // shareMismatch is true when fewer records than retryDelayMs arrived and
                        // none of them is the master device.
                        val shareMismatch = records.size < retryDelayMs &&
                            records.none { it.deviceId == session?.masterDeviceId }
                        if (isBorrowedMaster && shareMismatch) {
                            // Mismatches are counted across consecutive responses. The second one
                            // in a row resets the counter and shows the share-cancelled notice.
                            fastRefreshRounds++
                            ServiceLocator.logBusinessWithTag("SyncOperationActivity", fastRefreshRounds.toString())
                            if (fastRefreshRounds >= 2) {
                                fastRefreshRounds = 0
                                previewController?.let { controller ->
                                    controller.runOnUiThread(
                                        SyncTerminateAbnormalAction(
                                            controller,
                                            getString(CommonR.string.phone_tip_cancel_share)
                                        )
                                    )
                                }
                            }
                        } else {
                            // Any round without a borrowed-master mismatch resets the counter, so
                            // only consecutive mismatches add up.
                            fastRefreshRounds = 0
                        }
                    } else {
                        // A null or unsuccessful response only logs an error; the device data and
                        // the fastRefreshRounds counter are left unchanged.
                        ServiceLocator.logErrorWithTag("SyncOperationActivity", "")
                    }
                }
            }
            6 -> run {
                val activity = captured as WalletActivity
                val it = it as List<Nothing>
                // updateBanner runs in a coroutine on the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.updateBanner(it)
                }
            }
            else -> run {
                // Any caseId other than 0 through 6 fills the discover fragment's preview adapter,
                // and a null collection is passed straight to setList.
                val fragment = captured as NewDiscoverFragment
                val it = it as Collection<Nothing>?
                fragment.gamePreAdapter.setList(it)
            }
        }
        // Every case ends here with Unit, including the ones that leave early through return@run.
        return Unit
    }
}
