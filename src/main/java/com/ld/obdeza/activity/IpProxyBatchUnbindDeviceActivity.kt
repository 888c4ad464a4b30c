/*
 * Lets the user pick devices from the IP proxies passed in the proxy_ids extra and unbind them in
 * one batch. initView stores the ids in the view model, requests the device list and wires the
 * list and confirm clicks, while initViewObservable reacts to the list, per-device result, unbind
 * and loading streams. When an unbind result batch is not entirely in state 2 or 3, a 5-second
 * main-thread timeout is armed, each new batch restarts it and onDestroy clears it. The bottom
 * bar's enabled state and select-all label are recomputed from the adapter after the list loads
 * and on each resultLiveData change.
 */
package com.ld.obdeza.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.ld.obdeza.adapter.SelectDeviceNewAdapter
import com.lxj.xpopup.XPopup
import com.ld.obdeza.databinding.ActIpProxyBatchUnbindDeviceBinding
import app.devicelist.IpProxyBatchUnbindViewModel

@Route(path = "/module_phone/ip_proxy_batch_unbind_device")
class IpProxyBatchUnbindDeviceActivity : BaseActivity2<ActIpProxyBatchUnbindDeviceBinding, IpProxyBatchUnbindViewModel>(ActIpProxyBatchUnbindDeviceBinding::inflate) {

    override fun getImmersionTitleBar(): View {
        return binding.flTitleContainer
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvTitle.text = getString(CommonR.string.select_unbind_device)

        binding.rllConfirmButton.setOnClickListener {
            val selectedList = selectDeviceAdapter.getSelectedItems()
            if (selectedList.isEmpty()) {
                showToast(getString(CommonR.string.select_one_device_at_least))
                return@setOnClickListener
            }
            loadingPopup.show()
            // Device ids are turned into text and parsed as Long, and any that fail to parse are
            // dropped, so this list can be shorter than selectedList; a null proxyId is sent as an
            // empty string.
            val devicesIds = selectedList.mapNotNull { bean -> bean.deviceId.toString().toLongOrNull() }
            viewModel.batchUnbind(selectedList, devicesIds, proxyId ?: "")
        }

        binding.rvDeviceList.apply {
            layoutManager = LinearLayoutManager(this@IpProxyBatchUnbindDeviceActivity)
            adapter = selectDeviceAdapter
        }
        // Taps on the select-flag view toggle selection directly, skipping the status checks that
        // a tap on the rest of the row goes through.
        selectDeviceAdapter.addChildClickViewIds(R.id.aiv_item_select_flag)

        selectDeviceAdapter.setOnItemChildClickListener { _, _, position ->
            selectDeviceAdapter.switchSelectState(selectDeviceAdapter.getItem(position))
        }

        selectDeviceAdapter.setOnItemClickListener { _, _, position ->
            val item = selectDeviceAdapter.getItem(position)
            // With disabled items present, a row toggles only if something is already selected and
            // its deviceStatus is 2; otherwise status 2 alone is enough, so with disabled items
            // and nothing selected every row tap shows the toast.
            val hasOther = selectDeviceAdapter.hasDisabledItems()
            if (hasOther) {
                val isTarget =  selectDeviceAdapter.getSelectedCount() > 0 && item.deviceStatus == 2
                if (!isTarget) {
                    showToast(getString(CommonR.string.device_disabled_means))
                    return@setOnItemClickListener
                }
            } else {
                if (item.deviceStatus != 2) {
                    showToast(getString(CommonR.string.device_disabled_means))
                    return@setOnItemClickListener
                }
            }
            selectDeviceAdapter.switchSelectState(item)
        }

        val proxyIds = intent.getStringArrayListExtra("proxy_ids")
        if (proxyIds == null) {
            val errorMsg = getString(CommonR.string.ip_proxy_error_missing_proxy_id)
            showToast(errorMsg)
            finish()
        } else {
            viewModel.updateTaskNos(proxyIds)
        }
        val viewModel = viewModel
        // Task numbers are sent as one comma-joined string, so ["a", "b"] becomes "a,b".
        val taskno = viewModel.taskNos.joinToString(",")
        viewModel.ipProxyDevicesDate(taskno)

    }

    override fun initViewObservable() {
        viewModel.ipProxyApi.observe(this) { response ->
            loadingPopup.smartDismiss()
            // A null data field passes null to setNewInstance, and the bottom bar is then
            // refreshed for the new list.
            selectDeviceAdapter.setNewInstance(response.data?.toMutableList())
            updateBottomBar()
        }
        viewModel.resultApi.observe(this) { response ->
            val results = response.data ?: emptyList()
            if (results.isEmpty()) {
                loadingPopup.smartDismiss()
            } else {
                pendingCount = results.size
                selectDeviceAdapter.setMap(results)
                // Any earlier timeout is cancelled first so each batch restarts the wait instead
                // of stacking timers.
                handler.removeCallbacks(timeoutRunnable)
                // With three results where two are 2 and one is 1, the count is 2 against
                // pendingCount 3, so the timer starts again; once all three are 2 or 3 it stays
                // cancelled.
                if (results.count { it.result == 2 || it.result == 3 } != pendingCount) {
                    handler.postDelayed(timeoutRunnable, timeoutMessage)
                }
            }
        }
        viewModel.unbindApi.observe(this) { response ->
            val message = response.message
                ?: getString(if (response.success) CommonR.string.unbind_success else CommonR.string.ip_proxy_unbind_failed)
            showToast(message)
            // The toast shows the server message on both success and failure; when the message is
            // null, the unbind_success text is used on success and the unbind-failed text otherwise.
            if (response.success) {
                // RESULT_OK tells the caller the unbind succeeded before this screen closes.
                setResult(RESULT_OK)
                finish()
            } else {
                loadingPopup.smartDismiss()
            }
        }
        viewModel.resultLiveData.observe(this) {
            updateBottomBar()
        }
        // The view model's loading flag drives the same popup the confirm button opens.
        viewModel.state.observe(this) {
            if (it.isLoading) {
                loadingPopup.show()
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * Posts to the main looper so the timeout runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Runs when unbind results stop arriving before the timeout
    val timeoutRunnable = Runnable {
        dismissLoading()
        showToast(getString(CommonR.string.operation_timed_out))
    }

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    val timeoutMessage = 5000L

    fun dismissLoading() {
        // Checked so a popup that is already closed is not dismissed again.
        if (loadingPopup.isShow) {
            loadingPopup.smartDismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timeout so it cannot show a toast or touch the popup after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Created on first use and shared by every listener and observer in this screen.
     */
    val selectDeviceAdapter by lazy { SelectDeviceNewAdapter() }

    val loadingPopup by lazy { XPopup.Builder(this).asLoading() }

    /**
     * Size of the latest non-empty result list, compared against how many results are in state 2
     * or 3.
     */
    var pendingCount = 0
    /** Follow-up work queued on [handler] for the running unbind; cleared when it fails. */
    var pendingTask: Runnable? = null
    var proxyId: String? = null

    /**
     * 根据选中数量更新“确定”按钮与“全选”区域文案/点击态
     */
    fun updateBottomBar() {
        val count = selectDeviceAdapter.getSelectedCount()
        binding.rllConfirmButton.isEnabled = count > 0
        binding.rllConfirmButton.alpha = if (count > 0) 1f else 0.5f
        binding.cbSelectAll.isSelected = selectDeviceAdapter.isAllSelected()
        binding.cbSelectAll.setImageResource(if (selectDeviceAdapter.isAllSelected()) CommonR.drawable.radio_cy_sel else CommonR.drawable.radio_cy_nor)
        val base = getString(CommonR.string.select_all)
        // The label appends the count in brackets, so three selected rows show the select_all text
        // followed by (3).
        binding.tvSelectAllText.setText(if (count == 0) base else base + "($count)")

        // The listener is set again on every refresh, replacing the previous one.
        binding.llSelectAll.setOnClickListener {
            val all = selectDeviceAdapter.isAllSelected()
            val hasDisabled = selectDeviceAdapter.hasDisabledItems()
            // Edge mode applies when every row is selected, or when disabled items exist and at
            // least one row is selected, and it always clears; otherwise all is false, so target
            // is true and selectAll selects.
            val edgeMode = all || (hasDisabled && selectDeviceAdapter.getSelectedCount() > 0)
            val target = if (edgeMode) false else !all
            selectDeviceAdapter.selectAll(target, edgeMode)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
