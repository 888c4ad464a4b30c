/*
 * Shows a paged, selectable device list for one tab type and reports how many devices are
 * selected. initParams reads the tab type, and initData requests the first page from
 * PagedDeviceListViewModel. When the list reaches its end, the next page is requested for the same
 * tab. Observers on the view model fill the list, end or complete load-more, and switch between
 * the loading animation and the list. Each list update or item toggle recounts the selection and
 * posts it as a SelectCountEvent through LiveEventBus.
 */
package com.ld.obdeza.fragment

import app.binding.EmptyCommonBinding
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.PhoneRsp.RecordsBean
import com.ld.common.bean.SelectCountEvent
import com.ld.obdeza.R
import com.ld.obdeza.adapter.SelectDeviceNewAdapter
import com.ld.obdeza.databinding.FragSelectDeviceNewBinding
import log.logWithTag
import me.kang.engine.arch.mvvm.ArchFragment
import me.kang.engine.http.UiStateModel
import app.devicelist.PagedDeviceListViewModel
import app.callbacks2.DataReadyCallback
import com.ld.base.rvadapter.loadmore.LoadMoreStatus

/**
 * 选择设备 - 带tab实例
 */
class SelectDeviceNewFragment : ArchFragment<PagedDeviceListViewModel, FragSelectDeviceNewBinding>(
    FragSelectDeviceNewBinding::inflate, false, true,
) {


    /**
     * 当前选中的 tabType，来自参数 tab_type
     */
    var tabType: Int = 0

    // 使用 by lazy 延迟初始化 adapter
    val adapter by lazy {
        SelectDeviceNewAdapter().apply {
            // Rows are matched by deviceId, so a device that comes back in a new list keeps its
            // row and DiffUtil only checks whether its contents changed.
            setDiffCallback(object : DiffUtil.ItemCallback<RecordsBean>() {

                override fun areItemsTheSame(
                    oldItem: RecordsBean, newItem: RecordsBean
                ): Boolean {
                    return oldItem.deviceId == newItem.deviceId
                }

                override fun areContentsTheSame(
                    oldItem: RecordsBean, newItem: RecordsBean
                ): Boolean {
                    // Content equality depends on RecordsBean's own equals.
                    return oldItem.equals(newItem)
                }
            })
        }
    }

    // 宿主 Fragment
    val hostFragment by lazy {
        requireParentFragment()
    }

    /** Empty view the device list shows when there are no devices. */
    val lazyHelper = lazy(LazyThreadSafetyMode.NONE) {
        EmptyCommonBinding.inflate(LayoutInflater.from(requireContext()), binding.fragDeviceList)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops with the view. Every new list is
     * followed by a fresh selection count, because replacing the data can change which devices are
     * selected.
     */
    override fun prepareData() {
        super.prepareData()
        // 观察设备列表数据
        viewModel.devices.observe(viewLifecycleOwner) { newList ->
            // The loaded devices fill the list (or its empty view)
            DataReadyCallback(this, 2).invoke(newList)
            //通知父Fragment更新按钮状态
            notifySelectCount()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.fragDeviceList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectDeviceNewFragment.adapter
        }
        // Load-more passes the same tabType as the first page, so every page comes from the same
        // tab.
        adapter.loadMoreModule.setOnLoadMoreListener {
            // 加载更多数据
            viewModel.loadPage(tabType)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItemOrNull(position) as? RecordsBean
            // Only running devices can be toggled. A device that is not running keeps its state
            // and shows a toast instead. After a toggle, the row is redrawn and the new count is
            // posted.
            if (model != null) {
                if (model.isRunning) {
                    model.isSelected = !model.isSelected
                    adapter.notifyItemChanged(position)
                    notifySelectCount()
                } else {
                    showToast(R.string.tips_phone_not_running)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // 观察加载状态
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            // The last page ends the load-more (else the list's end asks for the same page again)
            if (state == LoadMoreStatus.End) adapter.loadMoreModule.loadMoreEnd()
            else adapter.loadMoreModule.loadMoreComplete()
        }
        // 观察UI状态，控制Lottie动画的显示和隐藏
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state == UiStateModel.LOADING) {
                binding.fragLoading.playAnimation()
            } else {
                binding.fragLoading.cancelAnimation()
            }
            // The loading animation and the list never show together: during LOADING only the
            // animation is visible, and in any other state only the list is.
            binding.fragLoading.isVisible = state == UiStateModel.LOADING
            binding.fragDeviceList.isVisible = state != UiStateModel.LOADING
        }
    }

    override fun initData() {
        super.initData()
        // 加载设备数据
        viewModel.loadPage(tabType)
    }

    override fun initParams() {
        super.initParams()
        // If the arguments are missing or lack the key, the tab type is 0.
        tabType = arguments?.getInt("tab_type", 0) ?: 0
        logWithTag(null, "SelectDeviceNewFragment currentTabType: $tabType")
    }

    /**
     * 通过 LiveEventBus 通知选中数量
     */
    fun notifySelectCount() {
        // Nothing is posted while the fragment is not added.
        if (isAdded) {
            val selectedCount = adapter.data.count { it.isSelected }
            logWithTag(null, "当前选中设备数: $selectedCount")
            // The second value is true only when the list is not empty and every item is selected.
            // For example, 5 of 5 selected posts (5, true), 3 of 5 posts (3, false), and an empty
            // list posts (0, false).
            LiveEventBus.get(SelectCountEvent::class.java).post(SelectCountEvent(selectedCount, selectedCount > 0 && selectedCount == adapter.data.size))
        }
    }
}
