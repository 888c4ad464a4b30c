/*
 * Lists IP proxies for batch unbinding and sends the checked ones to the shared store's unbind
 * call. Loading goes through the pull-to-refresh layout: afterViewReady starts a refresh, the
 * refresh listener asks the store for data, and the observer of the store's list fills the adapter
 * and ends the refresh. The select-all state lives in the checkbox image's selected flag. The
 * unbind button stays disabled until at least one proxy is selected.
 */
package com.ld.obdeza.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.devicelist.SharedPhoneStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.databinding.ActIpProxyBatchUnbindBinding

@Route(path = "/module_phone/ip_proxy_batch_unbind")
class IpProxyBatchUnbindActivity : BaseActivity2<ActIpProxyBatchUnbindBinding, SharedPhoneStore>(ActIpProxyBatchUnbindBinding::inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getImmersionTitleBar(): View = binding.flTitleContainer

    val adapter: IpProxySelectAdapter by lazy {
        IpProxySelectAdapter { updateSelectedCount(it) }
    }

    override fun initView(): Unit = binding.run {

        back.setOnClickListener {
            finish()
        }
        llSelectAll.setOnClickListener {
            selectAll()
        }
        rllUnbindButton.setOnClickListener {
            requestUnbindDevice()
        }

        refreshLayout.setOnRefreshListener {
            viewModel.netIpProxyData()
        }

        // Disabled until the first list arrives and updateSelectedCount sees a nonzero count.
        setOperationEnabled(false)

        // 配置列表
        deviceList.apply {
            layoutManager = LinearLayoutManager(this@IpProxyBatchUnbindActivity)
            adapter = this@IpProxyBatchUnbindActivity.adapter
        }
    }
    override fun initViewObservable() {
        // Handle device list loading
        viewModel.deviceLazy.value.observe(this) {
            // Every delivered list, empty or not, ends the running refresh through the done
            // callback.
            onPagePhone(it) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun afterViewReady() {
        // Start the refresh process
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Toggles from the checkbox's own flag rather than from the adapter. With the box unselected
     * it marks it and selects every row; otherwise it clears both. The count refresh at the end
     * then re-syncs the box from adapter.isAllSelected.
     */
    fun selectAll() {
        // 切换选中状态
        val isSelected = binding.ivSelectAllCheckbox.isSelected
        setSelectAllChecked(!isSelected)

        if (!isSelected) {
            // 全选
            adapter.selectAll()
        } else {
            // 取消全选
            adapter.deselectAll()
        }
        updateSelectedCount(adapter.selectedIds.size)
    }

    /**
     * 动态更新顶部文字：全选(N)
     */
    fun updateSelectedCount(count: Int) = binding.run {
        val countPrefix = getString(R.string.select_all)
        tvSelectAllText.text = if (count == 0) countPrefix else "$countPrefix ($count)"
        // 同步全选选中状态
        val isAllSelected = adapter.isAllSelected()
        setSelectAllChecked(isAllSelected)

        // 更新全选框的点击事件，支持全选/反选
        ivSelectAllCheckbox.setOnClickListener {
            selectAll()
        }

        // 根据选中数量更新操作按钮的启用状态
        setOperationEnabled(count > 0)
    }

    fun setSelectAllChecked(hasChecked: Boolean) = binding.run {
        ivSelectAllCheckbox.isSelected = hasChecked
        ivSelectAllCheckbox.setImageResource(if (hasChecked) R.drawable.radio_cy_sel else R.drawable.radio_cy_nor)
    }

    /** 设置操作按钮是否可用 */
    fun setOperationEnabled(enabled: Boolean) = binding.run {
        rllUnbindButton.isEnabled = enabled
        rllUnbindButton.helper.setBackgroundColorNormal(
            Color.parseColor(if (enabled) "#FFFFB83D" else "#99E2E5E4"))

        // 同时更新文字颜色
        tvUnbindText.setTextColor(
            Color.parseColor(if (enabled) "#FFFFFFFF" else "#999999")
        )
    }

    /** Shows a loaded page of proxies, or the empty state when there are none, then runs [done]. */
    fun onPagePhone(list: List<IpProxyBean>?, done: () -> Unit = {}) {
        adapter.setData(list)
        binding.clEmptyState.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        updateSelectedCount(adapter.selectedIds.size)
        done()
    }

    private fun requestUnbindDevice() = loadDialogAction("操作成功") {
        // Sends only the adapter's selected list; the button that triggers this is disabled while
        // the count is zero.
        viewModel.unbindProxy(adapter.getSelList())
    }

}
