/*
 * Lets the user pick devices, across groups, to sync together. Groups show in one list and the
 * current group's devices in a three-column grid. The groups observer loads the current group's
 * devices, and the devices observer marks each record from the selectedDevices map. That map
 * persists across group switches and is keyed by device id. The first selected device is the main
 * device and sync target, at least two selections enable the sync button, and startSync hands the
 * selection to DeviceConnectCoordinator. A selection-stage view event goes to DeviceSyncTracker
 * once per resumed page.
 */
package com.ld.obdeza.activity

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.buy.price.GridSpacingItemDecoration
import app.callbacks2.FileManagerFunction1
import app.callbacks2.SelectAllClickListener
import app.config.KeyValueStore
import app.device2.DeviceSyncTracker
import app.devicelist.GroupPhoneListViewModel
import app.listener.BackClickListener
import app.listener.ClickListener
import app.listener.MultiActionClickListener
import app.sync.preview.DeviceConnectCoordinator
import app.track.PageTrackStore
import app.track.Tracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.view.AutoFitTextHelper
import com.ld.obdeza.adapter.SyncOperationDeviceAdapter
import com.ld.obdeza.adapter.SyncOperationGroupAdapter
import me.jessyan.autosize.utils.AutoSizeUtils
import org.json.JSONObject
import ui.binding3.ListLoadingBinding

@Route(path = "/module_phone/select_sync_device")
class SelectSyncDeviceActivity : BaseActivity2<ListLoadingBinding, GroupPhoneListViewModel>(ListLoadingBinding::inflate) {

    /**
     * LinkedHashMap keeps insertion order, so the first key is the earliest selected device still
     * present; deselecting and reselecting a device moves it to the end.
     */
    val selectedDevices = LinkedHashMap<Int, PhoneRsp.RecordsBean>()

    /** Ids of the selected devices, in selection order, as the trackers report them. */
    @get:JvmName("selectedDeviceIdsProperty")
    val selectedDeviceIds: ArrayList<String>
        get() = selectedDevices.keys.mapTo(ArrayList()) { it.toString() }

    /**
     * onGroupSelected clears this when a group row's child view is clicked.
     */
    var lastSelectedDeviceId: Int? = null
    /**
     * Size of the last delivered page for the current group. It is the denominator of the
     * select-all label and the fallback total in trackSelectionView.
     */
    var totalDeviceCount: Int = 0
    // device id -> id of the group it was loaded from
    val deviceGroupCounts = LinkedHashMap<Int, Int>()
    /**
     * The same list is handed to groupAdapter.setList, so adapter positions index straight into it
     * in onGroupSelected.
     */
    val groups = ArrayList<GroupRsps.DataBean>()
    val deviceAdapter = SyncOperationDeviceAdapter().apply { mode = SyncOperationDeviceAdapter.Mode.SYNC_SELECT }
    /**
     * The first callback gives a row's selected count. The second marks a group full when it has
     * devices and its selected count reaches deviceNum, e.g. deviceNum 4 with 4 selected gives
     * true, while deviceNum 0 always gives false.
     */
    val groupAdapter by lazy {
        SyncOperationGroupAdapter({ countSelectedInGroup(it.id) }, { it.deviceNum > 0 && countSelectedInGroup(it.id) >= it.deviceNum })
    }

    // -10001 is the group that contains all devices
    var currentGroupId: Int = -10001
    /**
     * True from loadDevices until phoneLiveData delivers.
     */
    var loading = false
    // group id of the request that is currently loading
    var loadingGroupId: Int = -10001
    /**
     * Once startSync sets this, updateSelectAllState keeps the button disabled and later startSync
     * calls return early.
     */
    var syncInProgress = false
    /**
     * Both this and groupsReady gate trackSelectionView, so the event fires on whichever of
     * onResume or the groups delivery comes last.
     */
    var resumed = false
    var groupsReady = false
    /**
     * Only requests the group list; device loading starts from the groups observer.
     */
    override fun afterViewReady() {
        showLoading(true)
        viewModel.fetchApiResponse()
    }

    override fun resetPaddingTop(insets: Insets): Int = insets.top
    
    override fun initView() {
        super.initView()
        binding.topBar.apply {
            setTitle(getString(com.ld.common.R.string.yun_phone_sync_select_device))
            addLeftBackImageButton().setOnClickListener(BackClickListener(this@SelectSyncDeviceActivity, 6))
        }

        binding.statusText.visibility = View.GONE
        binding.statusText.setOnClickListener(ClickListener(this@SelectSyncDeviceActivity, 5))

        val tvSyncNow = binding.button
        val minTextSize = AutoSizeUtils.sp2px(this, 8F).toFloat()
        // The tag check attaches the auto-fit helper only once, letting the button label shrink
        // down to 8sp.
        if (tvSyncNow.getTag(com.ld.common.R.id.afit_helper_tag) as? AutoFitTextHelper.AutoFitListener == null) {
            tvSyncNow.setTag(com.ld.common.R.id.afit_helper_tag, AutoFitTextHelper.AutoFitListener(tvSyncNow, minTextSize))
        }

        binding.listSecond.apply {
            layoutManager = LinearLayoutManager(this@SelectSyncDeviceActivity)
            adapter = groupAdapter
            // Selection changes call notifyDataSetChanged often; with no animator the rows redraw
            // without change animations.
            itemAnimator = null
        }
        binding.listFirst.apply {
            layoutManager = GridLayoutManager(this@SelectSyncDeviceActivity, 3)
            addItemDecoration(GridSpacingItemDecoration(3, AutoSizeUtils.dp2px(this@SelectSyncDeviceActivity, 8F)))
            adapter = deviceAdapter
        }
        deviceAdapter.setEmptyView(com.ld.common.R.layout.item_empty_common)
        updateSelectAllState()

        binding.checkBox.setOnClickListener(SelectAllClickListener(this, binding))
        binding.button.setOnClickListener(MultiActionClickListener(this, 3))

        // A row click keeps lastSelectedDeviceId; a child-view click clears it.
        groupAdapter.setOnItemClickListener { _, _, position -> onGroupSelected(position, true) }
        groupAdapter.setOnItemChildClickListener { _, _, position -> onGroupSelected(position, false) }

        deviceAdapter.setOnItemClickListener { _, _, position ->
            val bean = deviceAdapter.getItem(position)
            // Blocked devices can't be toggled; the toast shows the string resource returned as
            // the reason.
            val blockReason = getOperationBlockReason(bean)
            if (blockReason != null) {
                showToast(getString(blockReason))
                return@setOnItemClickListener
            }
            // The map and the bean's isSelected flag change together so the grid draws what the
            // map holds.
            if (selectedDevices.containsKey(bean.deviceId)) {
                selectedDevices.remove(bean.deviceId)
                bean.isSelected = false
            } else {
                selectedDevices[bean.deviceId] = bean
                bean.isSelected = true
            }
            onDeviceItemChanged(position)
        }

        viewModel.groupsLiveData?.observe(this) { groups ->
            this.groups.clear()
            // A null response leaves the list empty, but devices still load for currentGroupId.
            groups?.data?.let { this.groups.addAll(it) }
            groupsReady = true
            trackSelectionView()
            updateGroupChecks()
            groupAdapter.setList(this.groups)
            loadDevices()
        }

        viewModel.phoneLiveData?.observe(this) { pageRsp ->
            loading = false
            // Drops a response for a group the user has left. E.g. group 5 is loading, the user
            // picks 7, and 5's page arrives: it is ignored and 7 is requested. Clearing loading
            // above lets that request start.
            if (loadingGroupId != currentGroupId) {
                loadDevices()
                return@observe
            }
            showLoading(false)

            val records = pageRsp?.data?.records ?: emptyList()
            totalDeviceCount = records.size

            // Records the source group of each device so countSelectedInGroup can attribute it.
            // Pages of the all-devices group write nothing, so they never overwrite a specific
            // group's mapping.
            records.forEach { bean ->
                if (currentGroupId != -10001) deviceGroupCounts[bean.deviceId] = currentGroupId
            }

            // Fresh records carry no selection, so it is restored from the map.
            records.forEach { bean ->
                bean.isSelected = selectedDevices.containsKey(bean.deviceId)
            }

            deviceAdapter.setList(records)
            // The main device can be one that is not on this page.
            deviceAdapter.updateMainDeviceId(selectedDevices.keys.firstOrNull())

            groupAdapter.notifyDataSetChanged()
            updateSelectAllState()
            trackSelectionView()
        }
        // Starts each page with an empty tracker state. runCatching keeps a tracker failure from
        // breaking initView.
        runCatching {
            PageTrackStore.putBusinessId("sync")
            DeviceSyncTracker.syncSource = ""
            DeviceSyncTracker.syncActive = false
            DeviceSyncTracker.selectedDeviceIds.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        trackSelectionView()
    }

    override fun onPause() {
        // Clearing syncActive lets the next onResume report a new selection view, and clearing
        // syncSource gives that view a new page view id.
        resumed = false
        runCatching {
            DeviceSyncTracker.syncSource = ""
            DeviceSyncTracker.syncActive = false
        }
        super.onPause()
    }

    override fun onDestroy() {
        runCatching {
            DeviceSyncTracker.syncSource = ""
            DeviceSyncTracker.syncActive = false
        }
        deviceAdapter.release()
        super.onDestroy()
    }
    /**
     * device_num uses the all-devices group's deviceNum when positive, else the last page size:
     * deviceNum 12 reports 12, deviceNum 0 reports totalDeviceCount. The return inside runCatching
     * leaves the whole method because runCatching is inline.
     */
    fun trackSelectionView() {
        if (!resumed || !groupsReady) return
        val allGroup = groups.firstOrNull { it.id == -10001 }
        val totalCount = allGroup?.deviceNum?.takeIf { it > 0 } ?: totalDeviceCount
        val selectedCount = selectedDevices.size
        runCatching {
            // the selection stage is reported only once per page view
            if (DeviceSyncTracker.syncActive) return
            DeviceSyncTracker.syncActive = true
            // An id already set for this page view is reused.
            if (DeviceSyncTracker.syncSource.isEmpty()) {
                DeviceSyncTracker.syncSource = PageTrackStore.newPageViewId()
            }
            val params = JSONObject()
            DeviceSyncTracker.addRefInfo(params)
            val stage = JSONObject()
            stage.put("sync_stage", "selection")
            stage.put("page_view_id", DeviceSyncTracker.syncSource)
            stage.put("device_num", totalCount.coerceAtLeast(0))
            stage.put("sync_device_num", selectedCount.coerceAtLeast(0))
            params.put("obj", stage)
            params.put("page_view_id", DeviceSyncTracker.syncSource)
            Tracker.trackViewPage("device_sync", params)
            PageTrackStore.setPageName("device_sync")
        }
    }
    
    /**
     * Picking the current group does nothing beyond clearing lastSelectedDeviceId. Otherwise the
     * grid empties at once so the old group's devices aren't shown. If a load is in flight,
     * loadDevices returns and the stale-response check fetches the new group.
     */
    fun onGroupSelected(position: Int, keepLastSelected: Boolean) {
        val group = groups.getOrNull(position) ?: return
        if (group.id == currentGroupId) {
            if (!keepLastSelected) lastSelectedDeviceId = null
            return
        }

        if (!keepLastSelected) lastSelectedDeviceId = null
        currentGroupId = group.id
        updateGroupChecks()
        groupAdapter.notifyDataSetChanged()
        deviceAdapter.setList(emptyList())
        loadDevices()
    }

    /** Ids of the selected devices, in selection order, as the sync tracker reports them. */
    fun selectedDeviceIds(): ArrayList<String> = selectedDevices.keys.mapTo(ArrayList()) { it.toString() }

    /**
     * Removing the first selected device hands the main-device role to the next one in order. The
     * group refresh updates each row's selected count.
     */
    fun onDeviceItemChanged(position: Int) {
        val id = selectedDevices.keys.firstOrNull()
        deviceAdapter.updateMainDeviceId(id)
        deviceAdapter.notifyItemChanged(position)
        groupAdapter.notifyDataSetChanged()
        updateSelectAllState()
    }

    /**
     * Acts only on the loaded page. If every selectable device is already selected, all are
     * deselected; otherwise all selectable ones are selected. Blocked devices always leave the
     * selection. E.g. 2 of 3 selectable selected leads to all 3 selected.
     */
    fun toggleAllDevices() {
        val allDevices = deviceAdapter.data
        val visibleDevices = allDevices.filter { getOperationBlockReason(it) == null }
        if (visibleDevices.isEmpty()) {
            groupAdapter.notifyDataSetChanged()
            updateSelectAllState()
            return
        }

        val allSelected = isAllSelectable(allDevices)
        // Read before the loop, so the report carries the main device as it was before the toggle.
        val mainDeviceId = deviceAdapter.mainDeviceId
        allDevices.forEach { item ->
            if (getOperationBlockReason(item) != null || allSelected) {
                selectedDevices.remove(item.deviceId)
                item.isSelected = false
            } else {
                selectedDevices[item.deviceId] = item
                item.isSelected = true
            }
        }

        deviceAdapter.updateMainDeviceId(selectedDevices.keys.firstOrNull())
        deviceAdapter.notifyDataSetChanged()
        groupAdapter.notifyDataSetChanged()
        updateSelectAllState()
        DeviceSyncTracker.reportDeviceSelection(
            if (allSelected) "unselect_group" else "select_group",
            getSelectedDeviceIds(),
            mainDeviceId,
        )
    }

    /**
     * The all-devices group counts the whole selection. A device never loaded from a specific
     * group counts toward no specific group.
     */
    fun countSelectedInGroup(groupId: Int): Int {
        if (groupId == -10001) return selectedDevices.size
        return selectedDevices.values.count { deviceGroupCounts[it.deviceId] == groupId }
    }

    fun updateGroupChecks() {
        groups.forEach { it.check = it.id == currentGroupId }
    }

    fun isAllSelectable(source: List<PhoneRsp.RecordsBean>): Boolean {
        val selectableDevices = source.filter { getOperationBlockReason(it) == null }
        // An empty selectable list gives false, so no device is treated as all selected.
        return selectableDevices.isNotEmpty() && selectableDevices.all { item ->
            selectedDevices.containsKey(item.deviceId)
        }
    }

    /**
     * The checkbox reflects the loaded page only. The label pairs the current group's selected
     * count with the page size, e.g. 3 and 10.
     */
    fun updateSelectAllState() {
        val source = deviceAdapter.data.filter { getOperationBlockReason(it) == null }
        val checkedCount = source.count { selectedDevices.containsKey(it.deviceId) }
        val groupSelected = countSelectedInGroup(currentGroupId)
        binding.checkBox.isChecked = source.isNotEmpty() && checkedCount == source.size
        binding.checkBox.text =
            getString(com.ld.common.R.string.yun_phone_sync_select_all, groupSelected, totalDeviceCount)

        // syncing needs at least two devices
        val canSync = selectedDevices.size >= 2 && !syncInProgress
        binding.button.isEnabled = canSync
        // Switches between the enabled and disabled background colours.
        binding.button.helper.setBackgroundColorNormal(if (canSync) 0xFFFFB83D.toInt() else Color.parseColor("#D9D9D9"))
    }

    fun loadDevices() {
        // Only one load runs at a time; the flag is cleared when phoneLiveData delivers, so a
        // group change made during a load is fetched once that load delivers.
        if (loading) return
        loading = true
        loadingGroupId = currentGroupId
        showLoading(true)
        viewModel.fetchListRsp4Load(currentGroupId)
    }

    fun showLoading(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE hides the empty view during a load while keeping its space in the layout.
        deviceAdapter.emptyLayout?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun getSelectedDeviceIds(): ArrayList<String> {
        return ArrayList(selectedDevices.keys.map { it.toString() })
    }

    fun startSync(showTip: Boolean) {
        if (showTip) {
            // Stores true under the tip key before any checks, so it is saved even when no sync
            // starts.
            KeyValueStore.getInstance().putBoolean("sync_start_no_more_tip", true)
        }

        val targetId = selectedDevices.keys.firstOrNull()
        // Only one selection is needed here; the two-device minimum is enforced through the
        // button's enabled state.
        if (targetId == null || selectedDevices.isEmpty() || syncInProgress) {
            return
        }

        val devices = selectedDevices.values.toList()
        // Set before connecting, and the refresh right after disables the button while devices
        // connect.
        syncInProgress = true
        updateSelectAllState()
        DeviceConnectCoordinator.connectDevices(
            devices,
            targetId,
            FileManagerFunction1(0, this, devices),
        )
    }

    companion object {
        /**
         * Returns a string resource id naming why the device can't be selected, or null if it can.
         * Maintenance is checked first, so a device both maintaining and faulting gets the
         * maintenance message. A deviceStatus of -93 counts the same as isSysMaintaining.
         */
        fun getOperationBlockReason(bean: PhoneRsp.RecordsBean): Int? {
            if (bean.isSysMaintaining || bean.deviceStatus == -93) {
                return com.ld.common.R.string.common_device_maintaining_no_operation
            }
            return when {
                bean.isFaulting -> com.ld.common.R.string.common_device_faulting_no_operation
                bean.isRestarting -> com.ld.common.R.string.common_device_restarting_no_operation
                bean.isResetting -> com.ld.common.R.string.common_device_resetting_no_operation
                bean.isDataRecovering -> com.ld.common.R.string.common_device_retaining_data_no_operation
                else -> null
            }
        }

        const val zero: Int = 0
    }
}
