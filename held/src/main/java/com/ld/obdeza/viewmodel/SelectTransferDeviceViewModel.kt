/*
 * Loads the devices that can be transferred, one page at a time, into phoneList through the model,
 * and holds the user's picks in the shared adapter. page and orderBy are read when each request is
 * built. loadMore only acts once a response with page data is in phoneList. confirmSelection hands
 * the adapter's selection to the event bus and then calls back. toggleOrderBy flips the time order
 * and reloads from the first page.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.TransferDeviceBean
import com.ld.common.ui.SelectDialog
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.SelectTransferDeviceModel
import event.AppEventBus
import kotlinx.coroutines.launch
import resource.ResourceStrings
import session.UserSession

    /**
     * 选择转移设备viewModel
     */
    class SelectTransferDeviceViewModel : BaseViewModel<SelectTransferDeviceModel>() {
        var dialog: SelectDialog? = null
        /**
         * One-based page sent with each request; loadMore raises it, and a refresh or order change
         * puts it back to 1.
         */
        var page = 1
        var orderBy: DeviceOrderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC

        val adapter by lazy { CommonDeviceAdapter(true) }
        val phoneList = StateLiveData<PhoneRsp>()

        fun loadDevices(isRefresh: Boolean = true) {
            // loadMore passes false, so the page it just raised is kept instead of being reset
            // here.
            if (isRefresh) page = 1
            viewModelScope.launch {
                // The new response replaces the old one, so observers see one page at a time; with
                // a null model the value becomes null.
                phoneList.value = model?.getTransferDeviceList(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    1000,
                    page,
                    0,
                    -1,
                    DeviceOrderByUtils.getDeviceOrderBy(orderBy)
                )
            }
        }

        fun loadMore() {
            // With no response yet, or no data in it, there is no page count and nothing happens.
            val pages = phoneList.value?.data?.pages ?: return

            // With page 2 of 3, page becomes 3 and that page is fetched; at page 3 of 3 the else
            // branch ends loading.
            if (page < pages) {
                page++
                loadDevices(false)
            } else {
                // The flag passed is true when the adapter holds fewer than 15 items.
                adapter.loadMoreEnd(adapter.data.size < 15)
            }
        }

        fun confirmSelection(listener: () -> Unit) {
            val list = adapter.selectData
            // With nothing selected the user sees an error toast, and neither the post nor the
            // listener runs.
            if (list.isEmpty()) {
                ToastHelper.showShortError(
                    ResourceStrings.getString(R.string.toast_choose_device2)
                )
                return
            }

            AppEventBus.getInstance().post(49, TransferDeviceBean(list))
            listener()
        }

        fun toggleOrderBy(setIconListener: () -> Unit) {
            orderBy = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
            } else {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
            }
            page = 1
            // The icon callback runs before the request is launched; the request then reads the
            // new orderBy.
            setIconListener()
            loadDevices()
        }
    }
