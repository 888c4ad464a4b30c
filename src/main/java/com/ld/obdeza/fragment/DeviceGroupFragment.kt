/*
 * Lists the devices of one group taken from the "group_bean" argument, loading them from an
 * endpoint chosen by the group id. The device whose id matches frameCount in the activity-scoped
 * CloudPlayViewModel is moved to the top. Tapping a row writes that row's deviceId back into
 * frameCount, which shares the choice with anything else using the same activity view model. A
 * failed load or an empty result swaps the list for an empty view through updateListVisibility.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.R
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.ld.obdeza.databinding.FragDeviceGroupBinding
import app.device.DeviceApiConfig
import app.callbacks.ViewDataObserver
import ext.hideView
import ext.showView
import kotlinx.coroutines.launch
import app.devicelist.CloudPhoneApiViewModel
import app.devicelist.CloudPlayViewModel

class DeviceGroupFragment :
    ViewBindingFragment<CloudPhoneApiViewModel, FragDeviceGroupBinding>(FragDeviceGroupBinding::inflate) {

    /**
     * Cleared in onDestroyView so it does not outlive the fragment's view.
     */
    var popupDialog: ViewDataObserver? = null

    /**
     * Scoped to the activity, so frameCount is read here to pick the top device and written on
     * click for others to see.
     */
    private val viewModel: CloudPlayViewModel by activityViewModels()

    private val listAdapter by lazy {
        PhoneListSimpleAdapter()
    }

    /**
     * Fixed at 1 and passed as the third argument of requestApi on every load.
     */
    private val groupId = 1
    /**
     * Null when the argument is missing or of another type; initData's coroutine then returns
     * before any request is made.
     */
    private val currentGroup: GroupRsps.DataBean? by lazy {
        arguments?.getSerializable("group_bean") as? GroupRsps.DataBean
    }

    override fun initData() {
        // Id -999 selects the borrow URL and -10001 selects the all-devices URL; any other id, or
        // a null group, uses the my-devices URL.
        val url: String = when (currentGroup?.id) {
            -999 -> DeviceApiConfig.borrowDeviceUrl
            -10001 -> DeviceApiConfig.allDeviceUrl
            else -> DeviceApiConfig.myDeviceUrl
        }

        // Tied to the view lifecycle, so the request is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val group = currentGroup ?: return@launch
            val value = mViewModel.requestApi(url, group.id, groupId)

            // 检查Fragment是否还在显示状态
            if (!isAdded) return@launch

            if (value != null && value.isSuccess()) {
                val findDevice = value.data?.records?.find { it.deviceId == viewModel.frameCount }
                val records = ArrayList<PhoneRsp.RecordsBean>()
                // If a successful response has null records, the coroutine returns without
                // touching the list or the empty view.
                records.addAll(value.data?.records ?: return@launch)
                // 当前设备置顶
                if (findDevice != null) {
                    // For example, with records [A, B, C] and C as the current device, index 2 is
                    // removed and reinserted at 0, giving [C, A, B].
                    val indexOf = records.indexOf(findDevice)
                    if (indexOf != -1) {
                        records.removeAt(indexOf)
                        records.add(0, findDevice)
                    }
                }

                listAdapter.setList(records)
                updateListVisibility(this@DeviceGroupFragment, records.isEmpty())
            } else {
                // A null or unsuccessful response is shown the same way as an empty list.
                updateListVisibility(this@DeviceGroupFragment, true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.popLeftDeviceList.run {
            layoutManager = LinearLayoutManager(this@DeviceGroupFragment.context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
    }

    override fun initViewObservable() {
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val phoneLive = adapter.getItem(position) as? PhoneRsp.RecordsBean ?: return@setOnItemClickListener
            // Only the shared frameCount changes here; the list is not reordered until the next
            // load.
            viewModel.frameCount = phoneLive.deviceId
        }
    }

    override fun onDestroyView() {
        popupDialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * 根据空列表状态更新显示，包括控制背景颜色。
         */
        fun updateListVisibility(fragment: DeviceGroupFragment, isEmpty: Boolean) {
            // Returns early when the fragment is detached or has no context, so a late callback
            // cannot touch a dead binding.
            if (!fragment.isAdded) return
            val context = fragment.context ?: return

            // The empty view's background is reset to transparent on every call, whichever state
            // follows.
            fragment.mBinding.viewEmpty.root.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

            if (isEmpty) {
                hideView(fragment.mBinding.popLeftDeviceList)
                showView(fragment.mBinding.viewEmpty.root)
            } else {
                showView(fragment.mBinding.popLeftDeviceList)
                hideView(fragment.mBinding.viewEmpty.root)
            }
        }
    }
}
