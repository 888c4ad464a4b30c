/*
 * Lists devices and lets the user pick some of them, then sends a bind or unbind request for the
 * proxy id passed in the intent. A pull-to-refresh on the page calls refresh(), which resets the
 * view model and reloads. The view model's uiState then fills the adapter and recomputes the
 * bottom bar. Confirming shows a loading popup and starts a timeout. A result cancels that timeout
 * and schedules a reload 5 s later. All delayed work goes through one main-thread handler, which
 * is cleared in onDestroy.
 */
package com.ld.obdeza.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.R.drawable
import com.ld.common.R.string
import com.ld.obdeza.R
import com.ld.obdeza.adapter.SelectDeviceNewAdapter
import com.ld.obdeza.databinding.ActDeviceUnbindSelectBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.devicelist.IpProxyDeviceSelectViewModel
import app.log.ServiceLocator
import app.shop.StateObserver

@Route(path = "/module_phone/device_unbind_select")
class DeviceSelectActivity : BaseActivity2<ActDeviceUnbindSelectBinding, IpProxyDeviceSelectViewModel>(ActDeviceUnbindSelectBinding::inflate) {
    companion object {
        const val REQUEST_CODE =0
    }
    /**
     * Holds the selection state; the bottom bar and confirm action read counts and selected items
     * from it.
     */
    val adapter: SelectDeviceNewAdapter by lazy {
        SelectDeviceNewAdapter()
    }

    /**
     * Shown by showConfirmDialog and closed through dismissLoading, which the message, result and
     * timeout paths all call.
     */
    val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this).asLoading()
    }
    var operationType: String? = null
    var selectedCount = 0
    var lastClickTime = 0L
    /** Task number of the running bind/unbind task and when it was received. */
    var taskNo: String? = null
    var taskStartTime = 0L
    val handler = Handler(Looper.getMainLooper())
    /**
     * Used both as the delay before reloading after a result and as the loading timeout.
     */
    val refreshDelay = 5000L // 5秒延迟
    /**
     * autoRefresh fires the refresh listener, so this runs refresh() rather than reloading
     * directly.
     */
    val refreshRunnable = Runnable {
        binding.refreshView.autoRefresh()
    }
    val bindResultTimeoutTask = Runnable {
        dismissLoading()
    }

    override fun initView() {

        binding.ivBack.setOnClickListener {
            finish()
        }
        operationType = intent.getStringExtra("extra_operation_type")
        val customTitle = intent.getStringExtra("skip_key_unbind_device_title")
        val proxyId = intent.getStringExtra("extra_proxy_id")

        ServiceLocator.logBusinessWithTag(
            "DeviceSelect",
            "init: operationType=$operationType, proxyId=$proxyId, customTitle=$customTitle"
        )
        // A custom title wins; otherwise only "bind" gets the bind title, and any other value,
        // null included, gets the unbind title.
        binding.tvTitle.text = customTitle ?: when(operationType){
            "bind" -> getString(string.ip_proxy_select_bind_device_title)
            else -> getString(string.ip_proxy_batch_unbind_title)
        }

        binding.rllConfirmButton.setOnClickListener {
            showConfirmDialog()
        }


        binding.refreshView.setOnRefreshListener {
            refresh()
        }

        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceList.adapter = adapter
        adapter.addChildClickViewIds(R.id.cb_device)

        // A tap on a row or on its check box picks the device or drops it.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.switchSelectState(adapter.getItem(position))
            this.operationType = intent.getStringExtra("extra_operation_type")
            updateBottomBar()
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.switchSelectState(adapter.getItem(position))
            this.operationType = intent.getStringExtra("extra_operation_type")
            updateBottomBar()
        }

        binding.refreshView.setVisibility(View.VISIBLE)
        updateBottomBar()
    }

    override fun initViewObservable() {
        // The view model can ask for a reload through this event.
        viewModel.refreshEvent.observe(this) {
            refresh()
        }

        // The refresh spinner stops and the list is replaced, so the bar is recomputed against the
        // new rows.
        viewModel.uiState.observe(this) { state ->
            binding.refreshView.finishRefresh()
            adapter.setList(state.unboundDevices)
            updateBottomBar()
        }

        // A message ends the loading popup and reloads at once, without the 5 s delay used for
        // results.
        viewModel.messageEvent.observe(this) {
            dismissLoading()
            binding.refreshView.autoRefresh()
        }

        viewModel.resultEvent.observe(this) {
            // The pending timeout is removed first so it cannot fire later during a new operation.
            handler.removeCallbacks(bindResultTimeoutTask)
            dismissLoading()
            handler.postDelayed(refreshRunnable, refreshDelay)
        }

        viewModel.operationState().observe(this) { if (it != null) StateObserver(this, 1)(it) }
    }
    override fun onDestroy() {
        super.onDestroy()
        // 清理所有延迟任务
        handler.removeCallbacksAndMessages(null)
    }

    override fun getImmersionTitleBar(): View {
        return binding.flTitleContainer
    }

    override fun afterViewReady() {
        binding.refreshView.autoRefresh() // 自动触发刷新
    }

    private fun refresh(){
        // State is reset before the status check, so the new result is not mixed with the previous
        // one.
        viewModel.resetState()
        viewModel.checkUninstallStatus()
    }


    fun dismissLoading() {
        // The guard allows the timeout and a result to both call this without error.
        if (loadingPopup.isShow) {
            loadingPopup.smartDismiss()
        }
    }

    /**
     * Outcome of a bind or unbind: null means success, otherwise the error message is shown.
     */
    fun onOperationResult(msg: String?) {
        // On failure the page stays open so the user can retry.
        if (msg != null) {
            showToast(msg)
            return
        }
        val isBindOperation = intent.getStringExtra("extra_operation_type") == "bind"
        showToast(getString(if (isBindOperation) string.ip_proxy_bind_success else string.ip_proxy_batch_unbind_success))
        // Posts true on the event_ip_proxy_refresh channel for any subscriber.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("event_ip_proxy_refresh").post(true)
        // As the batch bind page: the page closes 1.5 s later, so the toast shows first.
        handler.postDelayed({ finish() }, 1500)
    }

    fun updateBottomBar() {
        // For example, 3 selected gives an enabled button at full alpha and the label "Select
        // all(3)"; 0 gives a disabled button at alpha 0.5 and the plain label.
        val selectedCount = adapter.getSelectedCount()
        val canConfirm = selectedCount > 0
        binding.rllConfirmButton.isEnabled = canConfirm
        binding.rllConfirmButton.alpha = if (canConfirm) 1f else 0.5f
        binding.cbSelectAll.isSelected = adapter.isAllSelected()
        binding.cbSelectAll.setImageResource(if (adapter.isAllSelected()) drawable.radio_cy_sel else drawable.radio_cy_nor)
        val baseText = getString(string.select_all)
        binding.tvSelectAllText.text =if(selectedCount==0) baseText else baseText + "(" + selectedCount + ")"
        val isBindOperation = intent.getStringExtra("extra_operation_type") == "bind"
        binding.tvConfirmText.text = if (isBindOperation) getString(string.ip_proxy_bind) else getString(string.ip_proxy_unbind)
        // Set again on each call, replacing the previous listener. With an empty list the tap is
        // ignored; otherwise the icon's state flips and is applied to every row.
        binding.llSelectAll.setOnClickListener {
            if(adapter.data.isEmpty()){
                return@setOnClickListener
            }
            binding.cbSelectAll.isSelected = !binding.cbSelectAll.isSelected
            adapter.selectOrCancelAll(binding.cbSelectAll.isSelected)
            updateBottomBar()
        }
    }
    private fun showConfirmDialog() {
        // This return comes before the debounce, so a tap with nothing selected does not start the
        // 2 s window.
        if(adapter.getSelectedCount()==0){
            return
        }
        // 防抖判断，必须在方法入口处
        val now = System.currentTimeMillis()
        // For example, a tap at 10000 ms followed by one at 11500 ms is ignored, while one at
        // 12000 ms is accepted.
        if (now - lastClickTime < 2000) return
        lastClickTime = now
        selectedCount = adapter.getSelectedCount()
        val selectedDevices = adapter.getSelectedItems()
        loadingPopup.show()
        // Any type other than "bind" unbinds. A missing proxy id is sent as an empty string.
        if (operationType == "bind") {
            viewModel.bindDevice(selectedDevices,intent.getStringExtra("extra_proxy_id")?:"")
        } else {
            viewModel.performUnbind(selectedDevices,intent.getStringExtra("extra_proxy_id")?:"")
        }
        // Close the loading popup if no result arrives in time
        handler.postDelayed(bindResultTimeoutTask, refreshDelay)
    }

}
