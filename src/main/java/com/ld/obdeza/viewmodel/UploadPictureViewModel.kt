/*
 * Lists local pictures, reads the cloud disk quota and sends the pictures checked in the adapter
 * to the transmission page when they fit. queryPictures fills pictures, and the adapter keeps
 * track of which items are checked. uploadSelectedPictures fetches the quota and then calls
 * startUpload. startUpload compares the free space with the checked size plus the size already
 * being uploaded. Only when the pictures fit does it run the callback, which sets pictureEvent,
 * and then launch the transfer.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.UploadFileInfo
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.adapter.UploadImgAdapter
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.model.UploadPictureModel
import com.ld.obdeza.service.HWFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bootstrap.ResourceStrings
import session.UserSession

class UploadPictureViewModel : BaseViewModel<UploadPictureModel>() {
    val pictures = MutableLiveData<List<UploadFileInfo>>()
    /**
     * Created on first use; its checked items are the list that startUpload sends.
     */
    val adapter by lazy { UploadImgAdapter() }
    val yunPanData = StateLiveData<YunPanBean>()
    // Set when the checked pictures were handed to the transmission page, so the grid redraws
    val pictureEvent = MutableLiveData<Unit>()

    fun loadYunPan() {
        viewModelScope.launch {
            yunPanData.setValue(
                getModelOf()?.fetchYunPan(
                    UserSession.get().uid,
                    UserSession.get().token
                )
            )
        }
    }


    /**
     * Adds up the item sizes; an empty list gives 0.
     */
    fun getTotalSize(list: List<UploadFileInfo>): Long {
        var size = 0L
        for (item in list) {
            size += item.size
        }
        return size

    }

    //查询图片
    fun queryPictures() {
        // Listing runs on the IO dispatcher. LiveData.value must be set on the main thread, so the
        // result is switched to Main before it is assigned.
        viewModelScope.launch(Dispatchers.IO) {
            val picturesList = getModelOf()?.listLocalPictures(
                AppContextHolder.getApplication()
            )
            launch(Dispatchers.Main) {
                pictures.value = picturesList
            }
        }
    }

    /**
     * 开始上传
     */
    fun startUpload(yunPanBean: YunPanBean, uploadCallBack: () -> Unit) {
        adapter.getCheckedItems().apply {
            if (!isNullOrEmpty()) {
                // Free space is size minus used. For example, with size 100 and used 60 the free
                // space is 40. Checked pictures of 30 plus 15 already uploading make 45, which is
                // more than 40, so the toast is shown and the method returns.
                val usedStorageSpace = yunPanBean.size - yunPanBean.used
                val currentFileSpace = getTotalSize(this)
                val totalUseSpace =
                    currentFileSpace + HWFactory.getInstance().getCurrentUploadSize()
                if (usedStorageSpace < totalUseSpace) {
                    ToastHelper.showShortError(
                        ResourceStrings.getString(com.ld.common.R.string.upload_not_enough_storage_space)
                    )
                    return
                }
                // The callback runs only when the pictures fit, and it runs before the
                // transmission page is launched.
                uploadCallBack.invoke()
                LauncherArouterHelper.launcherTransmission(
                    this
                )
            } else {
                ToastHelper.showShortError(ResourceStrings.getString(com.ld.common.R.string.toast_choose_picture1))
            }
        }

    }

    /**
     * Reads the cloud disk space, then uploads the checked pictures through startUpload when they
     * fit; an unreadable answer shows the data error.
     */
    fun uploadSelectedPictures() {
        viewModelScope.launch {
            // A missing model and a response without data both lead to the data error toast below.
            val disk = getModelOf()?.fetchYunPan(
                UserSession.get().uid,
                UserSession.get().token
            )?.data
            if (disk == null) {
                ToastHelper.showShortError(ResourceStrings.getString(com.ld.common.R.string.net_server_data_error))
                return@launch
            }
            startUpload(disk) { pictureEvent.value = Unit }
        }
    }
}
