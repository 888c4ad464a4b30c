/*
 * Loads a paged list of devices for a file push screen, hides records that
 * BusinessKit.isIosCardType flags, and pushes one selected file to each chosen device.
 * getObdeZaList fetches a page from requestUrl, stores the raw data in DeviceInfoStore, filters it
 * and publishes it through phoneListState; loadNextPage reads the page count from that state to
 * decide whether to fetch more. selectedRecord must be set before createTabFragments or
 * pushFilesToDevices, which checks it, marks each row, then starts one push per device whose
 * result goes out through postTransferEvent.
 */
package com.ld.obdeza.viewmodel

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.cloudsdk.callback.RequestCallback
import com.ld.common.R
import com.ld.common.bean.MineFileRecord
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.BrireRiaTransferFileEvent
import com.ld.common.server.ServerManager
import com.ld.common.utils.BusinessKit
import com.ld.common.utils.DeviceInfoStore
import com.ld.network.entity.ApiResponse
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.model.PushFilesModel
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.utils.FileRenameUtils
import kotlinx.coroutines.launch
import resource.ResourceStrings
import config.StorageConfig
import account.UserSession

class PushFilesViewModel : BaseViewModel<PushFilesModel>() {
    companion object {

        /**
         * Posts the transfer result on the event bus first, then calls
         * FileRenameUtils.restoreFileInfo with innerType as text and the path.
         */
        fun postTransferEvent(innerType: Int, path: String?, deviceId: Long, resultMsg: String) {
            LiveEventBus.get(BrireRiaTransferFileEvent::class.java)
                .post(BrireRiaTransferFileEvent(innerType, path, deviceId, resultMsg))
            FileRenameUtils.restoreFileInfo(innerType.toString(), path.toString())
        }
    }

    /**
     * Handed to both tab fragments and read by pushFilesToDevices, which shows an error and stops
     * while it is null.
     */
    var selectedRecord: MineFileRecord? = null
    /**
     * Holds the number of devices in the most recent push that passed validation.
     */
    var selectedCount: Int = 0

    val tabTitles: List<String> = arrayListOf(
        ResourceStrings.getString(R.string.all_device2),
        ResourceStrings.getString(R.string.auth_friends_devices)
    )

    /**
     * Builds new fragment instances on each call, in the same order as tabTitles, so tab index 0
     * is the all-devices list URL.
     */
    fun createTabFragments(): List<Fragment> = mutableListOf(
        PushFilesFragment.newInstance(StorageConfig.NEW_YUN_PHONE_LIST_URL, selectedRecord),
        PushFilesFragment.newInstance(StorageConfig.BORROW_PHONE_LIST_URL, selectedRecord)
    )

    var requestUrl = StorageConfig.NEW_YUN_PHONE_LIST_URL

    val phoneListState = StateLiveData<PhoneRsp>()
    /**
     * page is 1-based and is advanced by loadNextPage, so with 1000 per page a second page is only
     * fetched past 1000 devices.
     */
    val pageSize = 1000
    var page = 1

    /**
     * Mutates and returns the same response. A null result gives null, and null data is left
     * untouched. When data exists with null records, records stays null. Otherwise three records
     * with one flagged card type become a new list of two.
     */
    private fun filterDeviceRecords(result: ApiResponse<PhoneRsp>?): ApiResponse<PhoneRsp>? {
        if (result == null) return null

        val records = result.data?.records
        val filteredRecords = if (result.data != null && records != null) {
            ArrayList(records.filter { !BusinessKit.isIosCardType(it.cardType) })
        } else {
            null
        }

        result.data?.records = filteredRecords
        return result
    }

    fun getObdeZaList(isRefresh: Boolean = false) {
        if (isRefresh) page = 1

        viewModelScope.launch {
            val result = model?.getObdeZaList(
                requestUrl,
                UserSession.getCurrent().uid,
                UserSession.getCurrent().token,
                pageSize,
                page,
                0,
                -1
            )
            // The store receives the response data before filtering runs, and under the same
            // requestUrl key used for the request.
            DeviceInfoStore.saveDeviceInfo(requestUrl, result?.data)
            // Replaces the state with only the page just fetched; earlier pages are not merged
            // here.
            phoneListState.value = filterDeviceRecords(result)
        }
    }

    /**
     * Does nothing, not even end(), when the state has no data yet. With page 2 of 3 it fetches
     * page 3; with page 3 of 3 it calls end().
     */
    fun loadNextPage(end: () -> Unit) {
        phoneListState.value?.data?.let {
            if (page < it.pages) {
                page++
                getObdeZaList(isRefresh = false)
            } else {
                end()
            }
        }
    }

    fun pushFilesToDevices(
        list: List<PhoneRsp.RecordsBean>,
        onChange: (Int) -> Unit,
        listener: () -> Unit
    ) {
        // Checks run in order: no devices, no selected record, then an empty path, each showing
        // its own toast.
        if (list.isEmpty()) {
            ToastHelper.showShortErrorRes(R.string.toast_choose_device3)
            return
        }
        if (selectedRecord == null) {
            ToastHelper.showShortError(ResourceStrings.getString(R.string.upload_please_select_files))
            return
        }
        val path = selectedRecord?.path
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showShortError(ResourceStrings.getString(R.string.upload_path_is_null))
            return
        }

        val fileName = selectedRecord?.fileName ?: ""
        val deviceIds = ArrayList<Int>()
        val fileType = selectedRecord!!.fileType

        list.forEach {
            deviceIds.add(it.deviceId)
            // Rows are marked before any push starts: pushType 0 for FILE_TYPE_FILE, else 1, and
            // pushStatus 2. onChange receives the row position.
            it.pushType = if (fileType == StorageConfig.FILE_TYPE_FILE) {
                0
            } else {
                1
            }
            it.pushStatus = 2
            onChange(it.position)
        }

        selectedCount = list.size

        // Runs once, after every row is marked and before the first push call.
        listener()
        ServerManager.log(msg = "type: ${selectedRecord?.fileType}")
        deviceIds.forEach {
            FileRenameUtils.saveOriginName(fileName, path.toString())
            // The callback forwards this device id as the first argument of postTransferEvent,
            // together with the path and the Long and String it receives.
            val callback = RequestCallback<Int?> { l: Long, s: String ->
                postTransferEvent(it, path, l, s)
            }
            // Type 1 goes through the APK push, types 2 and 3 through the file push; other types
            // start no push even though their rows were already marked.
            when (selectedRecord!!.fileType) {
                1 -> //APK
                {
                    ServerManager.log(msg = "push apk: $path")
                    HWFactory.pushAPK2Yuns(
                        fileName,
                        arrayListOf<String?>(it.toString()),
                        path,
                        callback
                    )
                }

                2, 3 -> {
                    ServerManager.log(msg = "push file: $path")
                    HWFactory.pushFile2Yuns(
                        fileName,
                        arrayListOf<String?>(it.toString()),
                        path,
                        callback
                    )
                }
            }
        }
    }
}
