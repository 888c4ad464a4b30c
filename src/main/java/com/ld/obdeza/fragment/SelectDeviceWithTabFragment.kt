/*
 * Shows the selectable device list for one tab and stores that tab's selection count in
 * DevicePageViewModel. The tab type comes from a serialized TabBean argument, and it is used for
 * both the first page and each load-more page. Page results, load states and UI states arrive as
 * pairs tagged with a tab id, and every observer drops pairs whose id differs from this fragment's
 * tabType. Tapping a running device toggles its selection and writes the new count into
 * selectCounts under the tab's id.
 */
package com.ld.obdeza.fragment

import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.bean.PhoneRsp.RecordsBean
import com.ld.common.bean.TabBean
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.obdeza.R
import com.ld.obdeza.databinding.FragSelectDeviceWithTabBinding
import log.logWithTag
import me.kang.engine.arch.mvvm.ArchFragment
import me.kang.engine.http.UiStateModel
import app.devicelist.DevicePageViewModel
import app.binding.EmptyCommonBinding

/**
 * 选择设备 - 带tab实例
 */
class SelectDeviceWithTabFragment : ArchFragment<DevicePageViewModel, FragSelectDeviceWithTabBinding>(
    FragSelectDeviceWithTabBinding::inflate, true, true,
) {
    /**
     * The default diff callback lets setDiffNewData compare each new page with the current rows
     * instead of replacing them all.
     */
    val adapter by lazy {
        CommonDeviceAdapter().apply {
            setDiffCallback(CommonDeviceAdapter.defaultDiffItemCallback)
        }
    }
    /**
     * This default tab type is kept when the argument holds no TabBean or the TabBean's type is
     * null.
     */
    var tabType: Int = 34

    /** Empty view the device list shows when this tab has no devices. */
    val lazyHelper = lazy(LazyThreadSafetyMode.NONE) {
        EmptyCommonBinding.inflate(LayoutInflater.from(requireContext()), binding.fragYunDeviceList)
    }

    // 宿主 Fragment
    val hostFragment by lazy {
        requireParentFragment()
    }

    override fun prepareData() {
        super.prepareData()
        // 观察列表数据更新
        viewModel.pageResults.observe(viewLifecycleOwner) { pair ->
            // 过滤出是此页面的数据
            val (tagId, list) = pair
            // A result tagged for another tab, such as tag 12 while this tab is 34, is ignored, so
            // it never replaces this list.
            if (tagId != tabType) {
                return@observe
            }
            adapter.setDiffNewData(list)
        }
        // 观察设备变化
        viewModel.deviceUpdates.observe(viewLifecycleOwner) {
            // The update's value is not used; every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.fragYunDeviceList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@SelectDeviceWithTabFragment.adapter
        }
        // This is the first access to lazyHelper, so the empty view is inflated into the device
        // list here.
        adapter.setEmptyView(lazyHelper.value.root)
        // Load-more passes true while the first load in initData passes false. Both use this tab's
        // type.
        adapter.loadMoreModule.setOnLoadMoreListener {
            // 加载更多数据
            viewModel.loadPage(tabType, true)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItemOrNull(position) as? RecordsBean
            if (model != null) {
                // Only running devices can be toggled. Any other device keeps its state and shows
                // a toast.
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
        //观察加载状态
        viewModel.loadStates.observe(viewLifecycleOwner) { pair ->
            val (tagId, state) = pair
            // 过滤出是此页面的数据
            if (tagId != tabType) {
                return@observe
            }
            if (state == LoadMoreStatus.End) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        // 观察UI状态，控制Lottie动画的显示和隐藏
        viewModel.uiStates.observe(viewLifecycleOwner) { pair ->
            val (tagId, state) = pair
            // 过滤出是此页面的数据
            if (tagId != tabType) {
                return@observe
            }
            when (state) {
                UiStateModel.LOADING -> {
                    binding.fragYunDeviceList.isVisible = false
                    binding.fragYunDeviceLottie.apply {
                        isVisible = true
                        playAnimation()
                    }
                }
                else -> {
                    binding.fragYunDeviceLottie.apply {
                        isVisible = false
                        // The animation is paused and cancelled only when it is playing. The
                        // animation view is hidden in every non-loading state either way.
                        if (isAnimating) {
                            pauseAnimation()
                            cancelAnimation()
                        }
                    }
                    binding.fragYunDeviceList.isVisible = true
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadPage(tabType, false)
    }

    override fun initParams() {
        super.initParams()
        // The cast yields null when the argument is missing or is not a TabBean.
        val tab = arguments?.getSerializable("ld-tab-arg") as? TabBean
        logWithTag(null, "select-current type: ${tab?.type}, ${tab?.name}")
        val type = tab?.type ?: tabType
        tabType = type
    }

    fun notifySelectCount() {
        if (isAdded) {
            val tagId = tabType
            val selectedCount = adapter.data.count { it.isSelected }
            // 更新对应 tagId 的选中数量
            viewModel.selectCounts.apply {
                // The existing array keeps the other tabs' counts while this tab's entry is
                // replaced. Reassigning value notifies observers even though it is the same array.
                // For example, {34:2} followed by one selection on tab 34 becomes {34:1}.
                val currentValue = value ?: SparseIntArray()
                currentValue.put(tagId, selectedCount)
                value = currentValue
            }
        }
    }

}
