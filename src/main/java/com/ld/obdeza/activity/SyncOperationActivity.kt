/*
 * Runs the screen for a multi-device sync session. It finds the session by the id passed in the
 * intent, or reconnects devices saved across recreation, and shows them in a grid adapter. SDK
 * callbacks from SyncOperationPreviewEventController update per-device id sets on that adapter.
 * While resumed, one polling coroutine asks the view model to reload devices, using a slow or a
 * fast interval according to requiresFastRefresh. Page-view and session-end events go through
 * DeviceSyncTracker and Tracker, and sessionFinished, reportSent and the tracker's id sets keep
 * reports from repeating. onDestroy tears down preview listeners, recorders and standalone
 * previews, and ends the session unless the activity is only being recreated for a configuration
 * change.
 */
package com.ld.obdeza.activity

import app.dispatch.ClickActionHandler
import app.track.Tracker
import app.track.PageTrackStore
import app.track.NoOpBooleanFunction
import android.Manifest
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseVmActivity
import app.sync.preview.SyncDialogAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.lib_sdk.manager.DeviceListenerManager
import com.ld.obdeza.adapter.SyncOperationDeviceAdapter
import com.ld.obdeza.databinding.ActSyncOperationRunningBinding
import com.ld.obdeza.pop.SyncConfirmPopup
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.SyncOperationSdkBridge
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.ld.obdeza.view.GridSpacingDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.callbacks.MultiCaseCallback
import logging.Logger
import me.jessyan.autosize.utils.AutoSizeUtils
import operation.DeviceStateHandler
import app.callbacks2.SyncOperationResultCallback
import operation.SessionRestoreCallback
import org.json.JSONObject
import permissions.PermissionDeniedHandler
import permissions.PermissionResultCallback
import popup.EndSyncConfirmAction
import report.DeviceActionHandler
import app.device2.DeviceSyncTracker
import app.sync.preview.RecordPermissionCallback
import app.sync.preview.CameraPermissionCallback
import app.sync.preview.StandaloneSyncPreview
import app.sync.preview.IntHolder
import app.sync.preview.SyncOperationRecordPermissionCallback
import app.sync.preview.SyncOperationCameraPermissionCallback
import syncsession.OperationStates
import app.sync.preview.EntryGatekeeperAction
import app.sync.preview.DeviceConnectCoordinator
import app.sync.preview.SyncOperationSession
import app.sync.preview.SyncSessionRegistry
import com.ld.obdeza.activity.SyncOperationViewModel
import kotlin.math.min

/**
 * 多设备同步操作运行中页面
 */
@Route(path = "/module_phone/sync_operation")
class SyncOperationActivity :
    BaseVmActivity<ActSyncOperationRunningBinding, SyncOperationViewModel>(ActSyncOperationRunningBinding::inflate),
    SyncOperationPreviewEventController.Callback {

    companion object {
        private const val TAG = "SyncOperationActivity"
        const val TAG_INDEX = 0
        /**
         * The slow poll period is ten minutes and the fast period is 15 s. Waits are cut into 5 s
         * steps so that a switch to fast polling takes effect within one step.
         */
        private const val POLL_INTERVAL_MS = 600_000L
        private const val POLL_INTERVAL_FAST_MS = 15_000L
        private const val POLL_STEP_MS = 5_000L
        private const val RETRY_DELAY_MS = 1_000
        const val REFRESH_RESET_MS = 8_000L
        /**
         * The grid column count defaults to 4, and a saved value outside 3..5 is ignored on
         * restore.
         */
        private const val DEFAULT_SPAN_COUNT = 4
        private const val MIN_SPAN_COUNT = 3
        private const val MAX_SPAN_COUNT = 5
    }

    // region Lifecycle

    override fun initView() {
        super.initView()

        val adapter = deviceAdapter
        adapter.actionListener = DeviceActionHandler(this, 4)
        adapter.stateListener = DeviceStateHandler(this, 1)

        binding().apply {
            rvDevices.adapter = adapter
            tvEndSync.setOnClickListener { showEndConfirm() }
            ivGridView.setOnClickListener(ClickActionHandler(this@SyncOperationActivity, 3))

            refreshLayout.setEnableLoadMore(false)
            // Pull-to-refresh starts a reload and always ends the spinner after REFRESH_RESET_MS
            // (8 s). This happens whether the load has finished or was skipped because one was
            // already running.
            refreshLayout.setOnRefreshListener {
                refreshDevices()
                lifecycleScope.launch {
                    delay(REFRESH_RESET_MS)
                    binding().refreshLayout.finishRefresh()
                }
            }
        }

        // Row taps go through the same actionListener set above, so clearing it in onDestroy also
        // turns taps into no-ops.
        adapter.setOnItemClickListener { _, _, position -> deviceAdapter.actionListener?.invoke(deviceAdapter.getItem(position), position) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the preview controller reports muted, back is swallowed with no dialog.
                // Otherwise it asks for confirmation before ending the session.
                if (previewController?.muted == true) return
                showEndConfirm()
            }
        })

        viewModel().sessionEvents?.observe(this) { MultiCaseCallback(this, 5).invoke(it) }

        // Builds the first layout manager from gridConfig, which onCreate may already have set
        // from saved state.
        updateGridLayout()
    }

    override fun onBackRequested() {
        showEndConfirm()
    }

    override fun initData() {
        super.initData()
        // Lookup order is as follows. A live registry session with at least one device is bound.
        // Otherwise devices saved by onSaveInstanceState are reconnected with the saved master id.
        // With neither, the screen closes.
        val sessionId = intent.getStringExtra("sync_operation_session_id") ?: ""
        val s = SyncSessionRegistry.sessions[sessionId]
        if (s != null && s.devices.isNotEmpty()) {
            bindSession(s)
            return
        }
        val devices = restoredDevices
        if (devices != null && devices.isNotEmpty()) {
            val masterId = masterDeviceId
            // -1 is the default onCreate writes when no master id was saved, so it means there is
            // nothing to restore.
            if (masterId != -1) {
                // Returns without binding here, because SessionRestoreCallback receives the
                // outcome of the reconnect.
                DeviceConnectCoordinator.connectDevices(devices, masterId, SessionRestoreCallback(this, devices))
                return
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Clearing reportSent lets reportSessionRunning send one page-view event per resume.
        reportSent = false
        reportSessionRunning()

        val controller = previewController
        if (controller != null) {
            // Each flag is cleared before its permission request, so a pending camera or audio
            // restart is requested once per resume. It is requested only while the controller's
            // activity is non-null and isActive() holds.
            if (controller.paused) {
                controller.paused = false
                val cameraStart = controller.cameraStart
                if (cameraStart != null) {
                    val activity = controller.activity
                    if (activity != null && controller.isActive()) {
                        XXPermissions.with(activity)
                            .permission(Manifest.permission.CAMERA)
                            .request(SyncOperationCameraPermissionCallback(controller, cameraStart, activity))
                    }
                }
            }

            if (controller.recordingActive) {
                controller.recordingActive = false
                val activity = controller.activity
                if (activity != null && controller.isActive()) {
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(SyncOperationRecordPermissionCallback(controller, activity))
                }
            }
        }

        // Applies the same restart pass to each standalone preview. toList() iterates over a copy
        // of the set.
        for (sync in deviceSessions.toList()) {
            if (sync.cameraRunning) {
                sync.cameraRunning = false
                val cameraStart = sync.cameraStart
                if (cameraStart != null) {
                    val activity = sync.activity
                    if (activity != null && sync.isActive) {
                        XXPermissions.with(activity)
                            .permission(Manifest.permission.CAMERA)
                            .request(CameraPermissionCallback(sync, cameraStart, activity))
                    }
                }
            }
            if (sync.recording) {
                sync.recording = false
                val activity = sync.activity
                if (activity != null && sync.isActive) {
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(RecordPermissionCallback(sync, activity))
                }
            }
        }

        // The countdown job is replaced rather than stacked: the old one is cancelled first, and
        // onPause cancels it again, so it only runs while resumed.
        resetCountDownJob?.cancel()
        resetCountDownJob = null
        resetCountDownJob = lifecycleScope.launch {
            viewModel().getCountDown(binding())
        }
        // startPolling does nothing until the adapter holds at least one device.
        startPolling()
    }

    override fun onPause() {
        // resumed is cleared first so that reportSessionRunning and startPolling stay inert while
        // paused.
        resumed = false
        resetCountDownJob?.cancel()
        resetCountDownJob = null
        stopPolling()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the grid span is always saved. The devices, master id and sync flag are saved only
        // for at most 100 devices; above that, restore depends on the registry entry still
        // existing.
        outState.putInt("sync_operation_grid_span_count", gridConfig.value)
        session?.let {
            if (it.devices.size <= 100) {
                val deviceList = ArrayList(it.devices.map { d -> d.cloneForRestore() })
                outState.putParcelableArrayList(
                    "sync_operation_session_devices",
                    ArrayList(deviceList)
                )
                outState.putInt(
                    "sync_operation_session_master_device_id",
                    it.masterDeviceId
                )
                val sessionId = it.sessionId
                // The bridge's cached syncing state for this session takes priority over the
                // activity's groupSyncing field.
                val cached = SyncOperationSdkBridge.sessionSyncing[sessionId]
                outState.putBoolean(
                    "sync_operation_session_is_group_syncing",
                    cached ?: groupSyncing
                )
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved values are read before super.onCreate. initData reads restoredDevices and
        // masterDeviceId, and updateGridLayout reads gridConfig. On a fresh start masterDeviceId
        // stays -1 and restoredDevices stays null.
        if (savedInstanceState != null) {
            val savedSpanCount =
                savedInstanceState.getInt("sync_operation_grid_span_count", DEFAULT_SPAN_COUNT)
            if (savedSpanCount in MIN_SPAN_COUNT..MAX_SPAN_COUNT) {
                gridConfig.value = savedSpanCount
            }
        }
        restoredDevices = savedInstanceState?.getParcelableArrayList("sync_operation_session_devices")
        masterDeviceId = savedInstanceState?.getInt(
            "sync_operation_session_master_device_id", -1
        ) ?: -1
        restoredGroupSyncing = savedInstanceState?.getBoolean(
            "sync_operation_session_is_group_syncing", true
        ) ?: true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        resetCountDownJob?.cancel()
        resetCountDownJob = null
        stopPolling()
        // Clears the bookkeeping sets and detaches the adapter listeners before the adapter is
        // released.
        pendingOperationIds.clear()
        operationStateController.pendingStates.clear()
        operationStateController.resultStates.clear()
        deviceAdapter.actionListener = null
        deviceAdapter.stateListener = null
        loading = false
        deviceAdapter.release()

        val controller = previewController
        if (controller != null) {
            val listeners = controller.deviceNotifiers
            // Marks the controller destroyed and drops its dialog reference before dismissing it.
            // It then stops the shared audio recorder and virtual camera, and unregisters the
            // master listener plus every follower listener, each keyed by the device id as a
            // string.
            controller.destroyed = true
            val dialog = controller.dialog
            controller.dialog = null
            if (dialog != null && dialog.isAdded) dialog.dismissSafely()
            VirtualAudioRecorder.getInstance().stop()
            VirtualCamera.getInstance().stop()
            DeviceListenerManager.removeListener(
                controller.session.masterDeviceId.toString(),
                controller.deviceListener
            )
            for ((deviceId, listener) in listeners) {
                DeviceListenerManager.removeListener(deviceId.toString(), listener)
            }
            listeners.clear()
            controller.deviceStates.clear()
            controller.deviceErrors.clear()
        }
        previewController = null

        for (sync in deviceSessions) {
            sync.release()
        }
        deviceSessions.clear()

        val s = session
        // On a configuration change the session is kept for the recreated activity. Otherwise,
        // unless onSessionFinished already reported, the exit is reported as app_exit, the preview
        // is stopped and the registry entry is removed.
        if (!isChangingConfigurations && s != null) {
            val sid = s.sessionId
            if (!sessionFinished) {
                reportSessionEnd(s, "app_exit")
                SyncOperationSdkBridge.stopPreview(sid, null)
                SyncSessionRegistry.sessions.remove(sid)
            }
        }
        super.onDestroy()
    }

    // endregion

    // region Data Binding & Layout

    fun bindSession(s: SyncOperationSession) {
        session = s
        val sessionId = s.sessionId
        val master = s.masterDeviceId
        val devices = s.devices

        // The bridge's cached syncing state wins over the session's own isGroupSyncing, the same
        // order used when saving state.
        groupSyncing = SyncOperationSdkBridge.sessionSyncing[sessionId] ?: s.isGroupSyncing
        val adapter = deviceAdapter
        adapter.updateMainDeviceId(master)
        // Devices that failed to join, the keys of failedDeviceMessages, are shown as unavailable.
        // The grid is redrawn only when that set differs from the adapter's.
        val unavailable = s.failedDeviceMessages.keys
        if (adapter.unavailableIds != unavailable) {
            adapter.unavailableIds = unavailable
            adapter.notifyDataSetChanged()
        }
        adapter.setList(devices)

        // Every bound device id starts out in the pending set.
        pendingOperationIds.addAll(devices.map { it.deviceId })

        // 存在过渡中、故障或不可用的设备时使用快速轮询
        requiresFastRefresh = devices.any {
            // For example, a single device with remainTime 0 and useStatus 0, or with sdkStatus 0,
            // is enough to switch polling to the 15 s interval.
            isDeviceTransitioning(it) || it.isFaulting || it.sdkStatus == 0 ||
                (it.remainTime <= 0 && it.useStatus == 0)
        }
        // A master with a non-empty lenderUid counts as borrowed and forces fast polling even when
        // no device is transitioning.
        isBorrowedMaster = devices.firstOrNull { it.deviceId == master }?.lenderUid?.isNotEmpty() == true
        if (isBorrowedMaster) requiresFastRefresh = true

        // The title, the preview permission flow and the running report follow once the adapter
        // and flags are set. The report is a no-op unless the activity is resumed.
        updateTitle()
        checkPermissionAndStart(s)
        reportSessionRunning()
    }

    fun updateGridLayout() {
        val spanCount = gridConfig.value
        val recycler = binding().rvDevices
        // The first visible row is captured before the layout manager is replaced so the list can
        // scroll back to it.
        val currentPos =
            (recycler.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        val adapter = deviceAdapter
        // Span counts of 3 or fewer use the adapter's compact mode: 3 columns is compact, 4 or 5
        // are not.
        val compact = spanCount <= 3
        if (adapter.compactMode != compact) {
            adapter.compactMode = compact
            adapter.notifyDataSetChanged()
        }

        recycler.apply {
            // The previous spacing decoration is removed first, because adding a new one on each
            // call would otherwise stack the spacing.
            spacingDecoration?.let { removeItemDecoration(it) }
            layoutManager = GridLayoutManager(this@SyncOperationActivity, spanCount)
            spacingDecoration = GridSpacingDecoration(this@SyncOperationActivity, spanCount, 8f)
            addItemDecoration(spacingDecoration!!)
            scrollToPosition(currentPos)
        }
    }

    fun updateTitle() {
        // With no session the title is left unchanged. While syncing it shows the size of
        // readyDeviceIds, which can be smaller than the device list.
        session?.let { s ->
            binding().tvTitle.text = if (groupSyncing) {
                getString(R.string.yun_phone_sync_running_title, s.readyDeviceIds.size)
            } else {
                getString(R.string.yun_phone_sync_paused_title)
            }
        }
    }

    fun refreshDevices() {
        // Skips while a load is in flight. Within this class only onDestroy sets loading back to
        // false.
        if (loading) return
        // An empty list stops polling instead of starting a load.
        if (deviceAdapter.data.isEmpty()) {
            stopPolling()
            return
        }
        loading = true
        retryDelayMs = RETRY_DELAY_MS
        val vm = viewModel()
        vm.viewModelScope.launch { vm.loadDevices() }
    }

    // endregion

    // region Polling

    fun startPolling() {
        // Polling needs a resumed screen and a non-empty list. Calling stopPolling first keeps a
        // single loop running.
        if (resumed && deviceAdapter.data.isNotEmpty()) {
            stopPolling()
            pollingJob = lifecycleScope.launch { pollDeviceStates() }
        }
    }

    // Refreshes the devices until cancelled; the first poll comes after the fast interval.
    suspend fun pollDeviceStates() {
        delay(POLL_INTERVAL_FAST_MS)
        // The loop ends only when its job is cancelled, by stopPolling or the lifecycle scope. An
        // early return from refreshDevices does not end it, but an empty list cancels the job
        // through stopPolling.
        while (currentCoroutineContext().isActive) {
            refreshDevices()
            waitNextPoll()
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    // 分段等待下一次轮询，需要快速刷新时剩余时间不超过快速轮询间隔
    suspend fun waitNextPoll() {
        // Example: on the slow interval remaining starts at 600000. After one 5000 ms step it is
        // 595000. If requiresFastRefresh has become true meanwhile, it is cut to 15000, so the
        // next reload comes three steps later instead of almost ten minutes.
        var remaining = if (requiresFastRefresh) POLL_INTERVAL_FAST_MS else POLL_INTERVAL_MS
        while (remaining > 0) {
            val step = min(POLL_STEP_MS, remaining)
            delay(step)
            remaining -= step
            if (requiresFastRefresh && remaining > POLL_INTERVAL_FAST_MS) {
                remaining = POLL_INTERVAL_FAST_MS
            }
        }
    }

    // endregion

    // region SDK 事件回调

    override fun onGroupSyncChanged(syncing: Boolean) {
        groupSyncing = syncing
        // Tracker errors are swallowed so the title still updates.
        try {
            DeviceSyncTracker.syncPending = syncing
            val start = DeviceSyncTracker.syncStartTime
            // Pause accounting runs only after reportSessionRunning has set syncStartTime. A pause
            // records its start time once, and resuming adds the paused span to syncOffset and
            // clears it. Example: paused at 10000 ms and resumed at 25000 ms adds 15000 to
            // syncOffset.
            if (start > 0) {
                val now = SystemClock.elapsedRealtime()
                if (syncing) {
                    val pauseAt = DeviceSyncTracker.lastSyncTime
                    if (pauseAt > 0) {
                        DeviceSyncTracker.syncOffset += (now - pauseAt).coerceAtLeast(0)
                        DeviceSyncTracker.lastSyncTime = 0
                    }
                } else {
                    if (DeviceSyncTracker.lastSyncTime <= 0) DeviceSyncTracker.lastSyncTime = now
                }
            }
        } catch (_: Throwable) {
        }
        updateTitle()
    }

    override fun onFullscreenRequested(preview: SyncMasterPreviewDialog) {
        // A false result means the preview refused the toggle, which is only logged.
        if (!preview.requestFullscreenToggle()) {
            Logger.info(TAG, "fullscreen toggle rejected: state busy")
        }
    }

    override fun onMasterFullscreenChanged(fullscreen: Boolean) {
        binding().flTopBar.visibility = if (fullscreen) View.GONE else View.VISIBLE
    }

    override fun onMasterDeviceRestartRequested() {
        // Without a controller nothing happens. A master missing from the session's device list is
        // reported to the controller as a failure at once, after a toast.
        val controller = previewController ?: return
        val s = session
        val master = s?.devices?.firstOrNull { it.deviceId == session?.masterDeviceId }
        if (master == null) {
            showToast(getString(R.string.yun_phone_sync_master_unavailable))
            controller.onMasterDeviceRestartFailed()
            return
        }
        restartDevice(
            master,
            controller::onMasterDeviceRestartSucceeded,
            controller::onMasterDeviceRestartFailed
        )
    }

    override fun onMasterPreviewVisibilityChanged(isVisible: Boolean) {
        val adapter = deviceAdapter
        if (adapter.showMasterPreview == isVisible) return
        adapter.showMasterPreview = isVisible
        adapter.notifyDataSetChanged()
    }

    override fun onPreviewStartFailed(message: String) {
        // Ignored once the activity is finishing or destroyed. Otherwise, after a toast, the
        // adapter's master preview flag is turned off if it was on.
        if (isFinishing || isDestroyed) return
        Logger.warn(TAG, "同步预览启动失败: $message")
        showToast(getString(R.string.yun_phone_sync_start_failed))
        val adapter = deviceAdapter
        if (adapter.showMasterPreview) {
            adapter.showMasterPreview = false
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSessionFinished() {
        val s = session ?: return
        // sessionFinished makes this run once and also stops onDestroy from reporting app_exit
        // afterwards. The end reason is the controller's lastEvent, or other when there is no
        // controller or event.
        if (sessionFinished) return
        sessionFinished = true
        val endReason = previewController?.lastEvent ?: "other"
        reportSessionEnd(s, endReason)
        SyncSessionRegistry.sessions.remove(s.sessionId)
        if (!isDestroyed) finish()
    }

    override fun onFollowerDeviceOffline(deviceId: Int) {
        // Offline, unauthorized and expired events ignore ids not in the adapter list. Each status
        // set is replaced with a new set, and the grid is redrawn only when the id was not already
        // in it.
        val found = deviceAdapter.data.any { it.deviceId == deviceId }
        if (!found) {
            Logger.warn(TAG, "未找到断连设备，deviceId: $deviceId")
            return
        }
        val updated = deviceAdapter.offlineIds + deviceId
        if (deviceAdapter.offlineIds != updated) {
            deviceAdapter.offlineIds = updated
            deviceAdapter.notifyDataSetChanged()
        }
        Logger.info(TAG, "同步从设备断连(无法连接)，deviceId: $deviceId")
    }

    override fun onFollowerDeviceReconnected(deviceId: Int) {
        // The id is removed from offlineIds, and a reload is started so the polled data refreshes
        // that device's state.
        if (deviceId in deviceAdapter.offlineIds) {
            val updated = deviceAdapter.offlineIds - deviceId
            if (deviceAdapter.offlineIds != updated) {
                deviceAdapter.offlineIds = updated
                deviceAdapter.notifyDataSetChanged()
            }
        }
        Logger.info(TAG, "同步从设备恢复连接，deviceId: $deviceId")
        val vm = viewModel()
        vm.viewModelScope.launch { vm.loadDevices() }
    }

    override fun onFollowerUnauthorized(deviceId: Int) {
        val found = deviceAdapter.data.any { it.deviceId == deviceId }
        if (!found) {
            Logger.warn(TAG, "未找到无权限设备，deviceId: $deviceId")
            return
        }
        val updated = deviceAdapter.unauthorizedIds + deviceId
        if (deviceAdapter.unauthorizedIds != updated) {
            deviceAdapter.unauthorizedIds = updated
            deviceAdapter.notifyDataSetChanged()
        }
        Logger.info(TAG, "同步从设备被取消分享(无权限)，deviceId: $deviceId")
    }

    override fun onFollowerUnavailable(deviceId: Int, reason: String) {
        // Unlike the other follower events, this one does not check that the device is listed, so
        // an unknown id is still added.
        val updated = deviceAdapter.unavailableIds + deviceId
        if (deviceAdapter.unavailableIds != updated) {
            deviceAdapter.unavailableIds = updated
            deviceAdapter.notifyDataSetChanged()
        }
        Logger.info(TAG, "同步从设备不可用，deviceId: $deviceId，reason: $reason")
    }

    override fun onFollowerExpired(deviceId: Int) {
        val found = deviceAdapter.data.any { it.deviceId == deviceId }
        if (!found) {
            Logger.warn(TAG, "未找到到期设备，deviceId: $deviceId")
            return
        }
        val updated = deviceAdapter.expiredIds + deviceId
        if (deviceAdapter.expiredIds != updated) {
            deviceAdapter.expiredIds = updated
            deviceAdapter.notifyDataSetChanged()
        }
        Logger.info(TAG, "同步从设备已到期，deviceId: $deviceId")
    }

    override fun onMasterDeviceRestartNotified(deviceId: Int) {
        // With no session or an empty device list only the notified id is restarted. Otherwise
        // every session device is marked, not just the notified one.
        val devices = session?.devices?.map { it.deviceId } ?: emptyList()
        val restartIds = devices.ifEmpty { listOf(deviceId) }
        restartDevices(restartIds)
    }

    fun restartDevices(deviceIds: List<Int>) {
        for (id in deviceIds) {
            val adapter = deviceAdapter
            // Missing ids are logged but still added to pendingOperationIds. Found rows get
            // deviceStatus 4 and a single-row redraw, and polling is restarted afterwards so the
            // new state is picked up.
            val idx = adapter.data.indexOfFirst { it.deviceId == id }
            if (idx < 0) {
                Logger.warn(TAG, "未找到重启设备，deviceId: $id")
            } else {
                adapter.data[idx].deviceStatus = 4
                adapter.notifyItemChanged(idx)
            }
            pendingOperationIds.add(id)
        }
        startPolling()
    }

    fun restartDevice(device: PhoneRsp.RecordsBean, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val vm = viewModel()
        // SyncOperationResultCallback wraps the device and both callbacks, and the view model
        // reports the restart result through it.
        val onResult = SyncOperationResultCallback(this, device, onSuccess, onFailure)
        vm.viewModelScope.launch { vm.restartDevice(device, onResult) }
    }

    // endregion

    // region Renderer & Permissions

    fun checkPermissionAndStart(s: SyncOperationSession) {
        val controller = previewController
        // The permission gate runs only when no preview has started and the bridge holds no
        // preview dialog for this session. In every other case the adapter just switches on the
        // master preview.
        if (controller == null || !controller.previewStarted) {
            if (!SyncOperationSdkBridge.previewDialogs.containsKey(s.sessionId)) {
                val onGranted = EntryGatekeeperAction(1, this, s)
                // If READ_PHONE_STATE is already granted, the gatekeeper action runs at once.
                // Otherwise it runs from PermissionResultCallback, and PermissionDeniedHandler is
                // given the same action for the denied path.
                if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    onGranted.invoke()
                    return
                }
                XXPermissions.with(this)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .request(
                        PermissionResultCallback(
                            onGranted, this, supportFragmentManager,
                            PermissionDeniedHandler(this, onGranted, 0)
                        )
                    )
                return
            }
        }
        val adapter = deviceAdapter
        if (adapter.showMasterPreview) return
        adapter.showMasterPreview = true
        adapter.notifyDataSetChanged()
    }

    // endregion

    // region Session Report

    fun reportSessionRunning() {
        // Guards run in this order: resumed, a bound session, one report per resume, a non-empty
        // session id, and the session not yet ended. reportSessionEnd adds ended ids to
        // pendingDeviceIds.
        if (!resumed) return
        val s = session ?: return
        if (reportSent) return
        reportSent = true
        val sessionId = s.sessionId
        val masterId = s.masterDeviceId
        val deviceIds = s.devices.map { it.deviceId.toString() }
        val reportedKeys = DeviceSyncTracker.selectedDeviceIds
        try {
            if (sessionId.isEmpty() || sessionId in DeviceSyncTracker.pendingDeviceIds) return
            // A new session id resets the tracker's timing. lastSyncTime starts at now when sync
            // is not pending, so the time until sync starts counts as paused.
            if (DeviceSyncTracker.currentViewId != sessionId) {
                DeviceSyncTracker.currentViewId = sessionId
                DeviceSyncTracker.masterDeviceId = masterId
                DeviceSyncTracker.syncDeviceIds = deviceIds.toList()
                reportedKeys.clear()
                val now = SystemClock.elapsedRealtime()
                DeviceSyncTracker.syncStartTime = now
                DeviceSyncTracker.syncOffset = 0
                DeviceSyncTracker.lastSyncTime = if (DeviceSyncTracker.syncPending) 0 else now
            }
            // Each report pairs the session id with a newly generated page view id, also stored as
            // syncState. A failed set add stops a second send for an identical key.
            val dkey = "$sessionId|${PageTrackStore.newPageViewId().also { DeviceSyncTracker.syncState = it }}"
            if (!reportedKeys.add(dkey)) return
            Tracker.trackViewPage("device_sync", JSONObject().apply {
                put("trace_id", PageTrackStore.traceId("sync"))
                put("obj", JSONObject().apply {
                    put("sync_stage", "running")
                    put("sync_session_id", sessionId)
                    put("master_device_id", masterId)
                    put("sync_device_num", deviceIds.size)
                    put("device_ids", DeviceSyncTracker.toJsonArray(deviceIds))
                    put("page_view_id", DeviceSyncTracker.syncState)
                })
                put("page_view_id", DeviceSyncTracker.syncState)
            })
            PageTrackStore.putBusinessId("device_sync")
        } catch (_: Throwable) {
        }
    }

    fun reportSessionEnd(s: SyncOperationSession, endReason: String) {
        val sessionId = s.sessionId
        val masterId = s.masterDeviceId
        val deviceIds = s.devices.map { it.deviceId.toString() }
        try {
            // add returns false for a session id that has already ended, so at most one end event
            // is sent per id, across activity instances too.
            if (sessionId.isEmpty() || !DeviceSyncTracker.pendingDeviceIds.add(sessionId)) return
            // getSyncDurations supplies the total seconds as first and the active seconds as
            // second.
            val dur = DeviceSyncTracker.getSyncDurations(sessionId)
            val obj = JSONObject().apply {
                put("page_name", "device_sync")
                put("trace_id", PageTrackStore.traceId("sync"))
                put("sync_session_id", sessionId)
                put("master_device_id", masterId)
                put("sync_device_num", deviceIds.size)
                put("device_ids", DeviceSyncTracker.toJsonArray(deviceIds))
                put("duration_seconds", dur.first)
                put("active_duration_seconds", dur.second)
                put("end_reason", endReason.ifEmpty { "other" })
            }
            Tracker.send("sync_operation_end", obj, NoOpBooleanFunction(0))
            // After sending, all tracker session state is reset, so the next session starts fresh
            // in reportSessionRunning.
            DeviceSyncTracker.currentViewId = ""
            DeviceSyncTracker.syncState = ""
            DeviceSyncTracker.masterDeviceId = 0
            DeviceSyncTracker.syncDeviceIds = emptyList()
            DeviceSyncTracker.syncStartTime = 0
            DeviceSyncTracker.lastSyncTime = 0
            DeviceSyncTracker.syncOffset = 0
            DeviceSyncTracker.selectedDeviceIds.clear()
        } catch (_: Throwable) {
        }
    }

    // endregion

    // region Dialogs & Helpers

    override fun resetPaddingTop(insets: Insets): Int = insets.top

    fun showEndConfirm() {
        // No confirmation is shown while muted, once the session has finished, or while the
        // activity is going away.
        if (previewController?.muted == true) return
        if (sessionFinished || isFinishing || isDestroyed) return
        SyncConfirmPopup.Companion.show(
            this,
            getString(R.string.tip),
            getString(R.string.yun_phone_sync_end_confirm_content),
            false,
            0x33FF600C,
            0xFFFF600C.toInt(),
            EndSyncConfirmAction(this, 5),
            SyncDialogAction(5),
        )
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any one of the five flags counts as transitioning, and bindSession uses this to choose fast
     * polling.
     */
    fun isDeviceTransitioning(device: PhoneRsp.RecordsBean): Boolean {
        return device.isResetting
            || device.isRestarting
            || device.isDataRecovering
            || device.isSysMaintaining
            || device.isFaulting
    }

    // endregion

    // region State

    val deviceAdapter = SyncOperationDeviceAdapter().apply {
        mode = SyncOperationDeviceAdapter.Mode.SYNC_RUNNING
    }

    /**
     * Current grid column count, kept across recreation through onSaveInstanceState.
     */
    val gridConfig = IntHolder().apply { value = DEFAULT_SPAN_COUNT }

    /**
     * Set only in bindSession and null until a session is bound, so the title, reports and saving
     * all skip while it is null.
     */
    var session: SyncOperationSession? = null

    var previewController: SyncOperationPreviewEventController? = null

    /**
     * Standalone previews that onResume may restart and onDestroy releases and clears.
     */
    val deviceSessions: LinkedHashSet<StandaloneSyncPreview> = LinkedHashSet()

    /**
     * Set once by onSessionFinished and read by onDestroy and showEndConfirm.
     */
    var sessionFinished: Boolean = false
    var resetCountDownJob: Job? = null
    var pollingJob: Job? = null
    /**
     * Device ids added on bind and on restart, and cleared only in onDestroy.
     */
    val pendingOperationIds: LinkedHashSet<Int> = LinkedHashSet()
    val operationStateController = OperationStates()
    var loading: Boolean = false
    var deviceLoadJob: Job? = null
    var hasPendingRefresh: Boolean = false
    /**
     * Set in bindSession and read by waitNextPoll on every 5 s step.
     */
    var requiresFastRefresh: Boolean = false
    var isBorrowedMaster: Boolean = false
    var fastRefreshRounds: Int = 0
    var retryDelayMs: Int = 0
    /**
     * Mirrors onResume and onPause, and gates both polling and the running report.
     */
    var resumed: Boolean = false
    var reportSent: Boolean = false
    var spacingDecoration: GridSpacingDecoration? = null
    var restoredDevices: ArrayList<PhoneRsp.RecordsBean>? = null
    /**
     * -1 means no master id was restored, which makes initData finish unless a registry session is
     * found.
     */
    var masterDeviceId: Int = -1
    var restoredGroupSyncing: Boolean = true
    /**
     * Drives the title and defaults to true until a session is bound or the SDK reports a change.
     */
    var groupSyncing: Boolean = true
    var selectedIndex: Int = -1

    // endregion
}
