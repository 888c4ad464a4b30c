/*
 * Drives a batch screen for IP proxies in one of two modes read from the launching intent. Bind
 * shows a device picker and an alert, and asks for confirmation before binding; unbind hides them
 * and forwards to the batch-unbind screen. initView sets up the UI for the mode, wires the clicks
 * and starts the proxy load on the view model, and initViewObservable feeds the loaded list and
 * the view model's selection back into the adapter. Selection counts from the adapter callback and
 * from the view model both end in updateSelectedCount.
 */
package com.ld.obdeza.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.devicelist.BindingViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.bean.SelectDeviceLive
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.bean.OperationMode
import com.ld.obdeza.databinding.ActIpProxyBatchOperationBinding

@Route(path = "/module_phone/ip_proxy_batch_operation")
class IpProxyBatchOperationActivity : BaseActivity2<ActIpProxyBatchOperationBinding, BindingViewModel>(ActIpProxyBatchOperationBinding::inflate) {

    
    /**
     * Resolved on first access, which happens in initView. The intent's integer indexes
     * OperationMode.entries, so a missing extra gives index 0 (the first entry), and an index
     * outside the entries throws.
     */
    val mode by lazy {
        OperationMode.entries[intent.getIntExtra(IntentParam.INDEX, DEFAULT_INDEX)]
    }

    
    val adapter: IpProxySelectAdapter by lazy {
        // The adapter reports each new selected count here, so taps on rows keep the select-all
        // label current.
        IpProxySelectAdapter { updateSelectedCount(it) }
    }

    override fun getImmersionTitleBar(): View = binding.flTitleContainer





    override fun initView() {
        // 设置操作模式
        viewModel.setOperationMode(mode)

        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 根据模式设置UI
        when (mode) {
            OperationMode.BIND -> {
                binding.tvTitle.text = getString(R.string.ip_proxy_batch_operation_bind_title)
                binding.rllSelectDevice.visibility = View.VISIBLE
                binding.tvSelectDeviceLabel.visibility = View.VISIBLE
                binding.rllAlert.visibility = View.VISIBLE
                binding.tvAlertMessage.text = getString(R.string.ip_proxy_batch_bind_alert)
                binding.tvOperationButton.text = getString(R.string.ip_proxy_batch_bind_button)
            }
            OperationMode.UNBIND -> {
                binding.tvTitle.text = getString(R.string.ip_proxy_batch_operation_unbind_title)
                binding.rllSelectDevice.visibility = View.GONE
                binding.tvSelectDeviceLabel.visibility = View.GONE
                binding.rllAlert.visibility = View.GONE
                binding.tvOperationButton.text = getString(R.string.ip_proxy_batch_operation_next_button)
            }
        }

        // 设备选择按钮
        binding.rllSelectDevice.setOnClickListener {
            // 跳转到选择设备页面
            BatchOperationSelectDeviceActivity.toBatchOperationSelectDeviceActivity(this, IntentParam.VALUE_1)
        }

        // 全选按钮
        binding.llSelectAll.setOnClickListener {
            adapter.selectAll()
        }

        // 底部操作按钮（绑定/下一步）
        binding.rllOperationButton.setOnClickListener {
            // Only bind needs confirmation, and executeBindOperation runs only from the dialog's
            // callback; any other mode leaves straight for the unbind screen.
            if (mode == OperationMode.BIND) {
                showGeneralDialog("是否确认绑定", R.string.select_this_to_bind
                ) {
                    // 执行绑定操作
                    executeBindOperation()
                }
            } else {
                // 跳转到批量解绑页面
                navigateToBatchUnbind()
            }
        }

        // 设置RecyclerView
        binding.rvProxyList.apply {
            layoutManager = LinearLayoutManager(this@IpProxyBatchOperationActivity)
            adapter = this@IpProxyBatchOperationActivity.adapter
        }

        // 加载代理列表数据
        viewModel.loadProxyList()
    }



    override fun initViewObservable() {
        // 观察代理列表数据
        viewModel.proxyList.observe(this, ::onPagePhone)

        // 观察选中的代理列表
        viewModel.selectedProxyList.observe(this) { selectedList ->
            // 更新适配器选中状态
            adapter.updateSelectedProxies(selectedList)
            // 更新全选文字和复选框状态
            updateSelectedCount(selectedList.size)
        }

        // 观察绑定结果
        viewModel.bindResult.observe(this) {
            // Any emission of the bind result closes the screen; its value is not read.
            finish()
        }


        // 监听选中设备变化
        LiveEventBus.get(SelectDeviceLive::class.java)
            .observe(this) { selectDeviceLive ->
                if (selectDeviceLive != null) {
                    binding.tvSelectedDeviceName.text = selectDeviceLive.name
                } else {
                    binding.tvSelectedDeviceName.text = "全部设备"
                }
            }
    }

    /**
     * Passes the view model's bind call to loadDialogAction together with the success text; no
     * proxies are passed from here.
     */
    private fun executeBindOperation() = loadDialogAction("操作成功") {
        viewModel.bindProxy()
    }

    private fun navigateToBatchUnbind() {
        // 跳转到批量解绑页面，传递选中的代理
        pageJumpIndex<IpProxyBatchUnbindActivity>(
            index = DEFAULT_INDEX
        )
        // Closes this screen after the jump, so going back from the unbind screen does not return
        // here.
        finish()
    }

    /** Shows the loaded proxies; the select-all label follows the kept selection. */
    fun onPagePhone(list: List<IpProxyBean>?) {
        adapter.setList(list)
        updateSelectedCount(adapter.selectedIds.size)
    }

    /**
     * Builds the label from the count: 0 gives just the select-all text, and 3 gives that text
     * followed by " (3)". The checkbox state comes from adapter.isAllSelected rather than from the
     * count.
     */
    fun updateSelectedCount(selectedCount: Int) {
        val baseText = getString(R.string.select_all)
        val displayText = if (selectedCount == 0) {
            baseText
        } else {
            "$baseText ($selectedCount)"
        }
        binding.tvSelectAllText.text = displayText
        // 暂时移除监听器
        binding.cbSelectAll.setOnCheckedChangeListener(null)
        // 根据是否全选设置复选框状态
        binding.cbSelectAll.isChecked = adapter.isAllSelected()
        // 恢复监听器
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                adapter.selectAll()
            } else {
                adapter.deselectAll()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
