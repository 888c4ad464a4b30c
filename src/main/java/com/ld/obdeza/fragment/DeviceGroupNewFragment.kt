/*
 * Shows a vertical list of the devices in one group, fetched from one of three endpoints chosen by
 * the group's id, with the device matching the shared selection moved to the top. The group comes
 * from the "group" argument. The selection state lives in a CloudPlayViewModel scoped to the
 * activity: the list reads frameCount from it, and a tap writes recordLiveData. initView attaches
 * the adapter, initData loads and fills it, and initViewObservable wires clicks, while an empty or
 * failed result swaps the list for the empty view.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.R
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.obdeza.databinding.FragDeviceNewGroupBinding
import com.ld.obdeza.dialog.YunLeftDeviceAdapter
import app.device.DeviceApiConfig
import ext.hideView
import ext.showView
import kotlinx.coroutines.launch
import app.dialog.tabs.YunLeftDeviceBean
import app.log.ServiceLocator
import app.devicelist.CloudPhoneApiViewModel
import app.devicelist.CloudPlayViewModel

class DeviceGroupNewFragment :
    ViewBindingFragment<CloudPhoneApiViewModel, FragDeviceNewGroupBinding>(FragDeviceNewGroupBinding::inflate) {


    private val deviceAdapter by lazy { YunLeftDeviceAdapter() }

    /**
     * Null when the argument is missing or of another type, in which case initData returns before
     * making any request.
     */
    private val selectedGroup: GroupRsps.DataBean? by lazy { arguments?.getSerializable("group") as? GroupRsps.DataBean }
    /**
     * Taken from the activity's ViewModelStore, so fragments of the same activity that use this
     * store share one instance and its selection.
     */
    private val deviceSelectViewModel by createViewModelLazy(
        CloudPlayViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )


    private val groupType = 1

    companion object {

        /**
         * The background is reset to transparent on every call; true shows the empty view and
         * hides the list, and false does the reverse.
         */
        fun updateEmptyView(fragment: DeviceGroupNewFragment, state: Boolean) {
            fragment.mBinding.viewEmpty.root.setBackgroundColor(fragment.resources.getColor(R.color.transparent))
            if (state) {
                hideView(fragment.mBinding.popRvDeviceList)
                showView(fragment.mBinding.viewEmpty.root)
            } else {
                showView(fragment.mBinding.popRvDeviceList)
                hideView(fragment.mBinding.viewEmpty.root)
            }

        }
    }

    override fun initData() {
        var apiUrl = DeviceApiConfig.myDeviceUrl
        // A group id of -999 selects borrowDeviceUrl and -10001 selects allDeviceUrl, while any
        // other id or a null group keeps myDeviceUrl.
        when (selectedGroup?.id) {
            -999 -> apiUrl = DeviceApiConfig.borrowDeviceUrl
            -10001 -> apiUrl = DeviceApiConfig.allDeviceUrl

            else -> {
            }
        }

        lifecycleScope.launch {
            val url = apiUrl!!
            val select = selectedGroup ?: return@launch
            val r = mViewModel.requestApi(url, select.id, groupType)
            if (r != null && r.isSuccess()) {
                val deviceList = ArrayList<YunLeftDeviceBean>()
                val rsps = r.data as PhoneRsp?
                rsps?.apply {
                    records?.forEach {
                        // A record is flagged as selected when its deviceId equals the shared
                        // frameCount.
                        deviceList.add(YunLeftDeviceBean(it, it.deviceId == deviceSelectViewModel.frameCount))
                    }
                }
                val item = deviceList.firstOrNull {
                    it.deviceBean.deviceId == deviceSelectViewModel.frameCount
                }
                // Move the currently selected device to the top of the list
                item?.apply {
                    // For example, [A, B, C] with C selected becomes [C, A, B].
                    val targetIndex = deviceList.indexOf(item)
                    if (targetIndex != -1) {
                        deviceList.removeAt(targetIndex)
                        deviceList.add(0, item)
                    }
                }

                deviceAdapter.setList(deviceList)
                // Null data or an empty record list also shows the empty view.
                updateEmptyView(this@DeviceGroupNewFragment, deviceList.isEmpty())
            } else {
                // A null or unsuccessful response shows the empty view.
                updateEmptyView(this@DeviceGroupNewFragment, true)
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.popRvDeviceList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.popRvDeviceList.adapter = deviceAdapter

    }

    override fun initViewObservable() {
        deviceAdapter.setOnItemClickListener { _, _, position ->
            val record: PhoneRsp.RecordsBean =
                (deviceAdapter.data[position] as? YunLeftDeviceBean)?.deviceBean ?: return@setOnItemClickListener
            // Publishes the tapped record to observers of the shared view model, then stores the
            // group id, or 0 when no group was passed.
            deviceSelectViewModel.recordLiveData.value = record
            ServiceLocator.getService(IConfigServer::class.java).setFloatGroupId(selectedGroup?.id ?: 0)

        }
    }


}
