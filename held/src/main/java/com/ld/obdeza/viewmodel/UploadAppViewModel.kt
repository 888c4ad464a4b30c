/*
 * Loads the user's installed apps or scanned APK files for selection, fetches cloud storage quota,
 * and prepares the selected entries for upload. loadListData fills localAppList and loadYunPan
 * fills yunPanData. uploadApp takes a YunPanBean and checks the free space against the selection
 * plus what HWFactory already has queued. When there is room, it saves each icon, packs split
 * APKs, drops md5 duplicates on the IO dispatcher, and then publishes the result to appList on the
 * main thread.
 */
package com.ld.obdeza.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.R
import com.ld.common.bean.UploadFileInfo
import com.ld.common.server.IApkServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.LogUtils
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.model.UploadAppModel
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.utils.AppIconCopier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.ResourceStrings
import session.UserSession
import java.io.File

class UploadAppViewModel : BaseViewModel<UploadAppModel>() {
    val appList: MutableLiveData<ArrayList<UploadFileInfo>> = MutableLiveData()
    val yunPanData: StateLiveData<YunPanBean?> = StateLiveData()
    val localAppList: MutableLiveData<List<UploadFileInfo>> by lazy { MutableLiveData() }

    /**
     * 返回期望保留的文件总大小（单位：字节）
     *
     */
    fun calculateTotalSize(selectApp: List<UploadFileInfo>): Long {
        // Sizes are summed in bytes, and an empty list gives 0.
        return selectApp.sumOf { it.size }
    }


    fun loadYunPan() {
        viewModelScope.launch {
            // If getModel() returns null, yunPanData is set to null rather than left unchanged.
            yunPanData.value = getModel()?.fetchYunPan(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
            )
        }
    }

    fun loadListData(context: Context, isApkModel: Boolean) {
        if (!isApkModel) {
            viewModelScope.launch(Dispatchers.Default) {
                // postValue is needed because this runs off the main thread; a null model yields
                // an empty list.
                localAppList.postValue(getModel()?.listUserApps(context) ?: emptyList())
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val server = ServerManager.getServer(IApkServer::class.java)
                // The IO dispatcher is used here because the scan result comes from the APK server
                // and may touch storage.
                val scanList = server.obtainApkScanList(context)
                localAppList.postValue(scanList)
            }
        }
    }

    fun uploadApp(
        selectApp: List<UploadFileInfo>?,
        yunPanBean: YunPanBean,
        cancelLoading: () -> Unit,
    ) {
        if (selectApp.isNullOrEmpty()) {
            cancelLoading.invoke()
            ToastHelper.showShortError(ResourceStrings.getString(R.string.toast_change_device_succeed))
            return
        }
        // For example, size 1000 and used 600 leave 400 free, while selecting 300 with 150 already
        // queued needs 450, so the upload is rejected.
        val availableSize = (yunPanBean.size - yunPanBean.used)
        val targetSize = (calculateTotalSize(selectApp) + HWFactory.getInstance().currentUploadSize)
        if (availableSize < targetSize) {
            cancelLoading.invoke()
            ToastHelper.showShortError(ResourceStrings.getString(R.string.upload_not_enough_storage_space))
            return
        }

        val res = arrayListOf<UploadFileInfo>()
        viewModelScope.launch(Dispatchers.IO) {
            selectApp.forEach {
                val p =
                    AppContextHolder.getApplication().filesDir.absolutePath + File.separator + "appIcon" + File.separator + "appIcon_" + it.packageName + ".png"
                it.iconPath = p
                AppIconCopier.saveIcon(it, it.icon, p)
                // handleSplitApk mutates and returns the same object, so res holds the caller's
                // entries.
                res.add(handleSplitApk(it))
            }

            // 按 md5 去重
            val list = res.toList()
            // Keeps the first entry for each md5 in original order; A(x), B(x), C(y) becomes A, C.
            val distanceList = ArrayList<UploadFileInfo>()
            val checkSet = HashSet<String>()
            for (item in list) {
                if (checkSet.add(item.md5)) {
                    distanceList.add(item)
                }
            }
            // appList.value may only be set on the main thread, hence the switch from IO.
            launch(Dispatchers.Main) {
                appList.value = ArrayList(distanceList)
            }
        }
    }

    private fun handleSplitApk(fileInfo: UploadFileInfo): UploadFileInfo {
        // Non-split entries, and split entries whose xapk could not be created, are returned
        // unchanged.
        if (fileInfo.isSplitApk) {
            val file = getModel()?.createXapkFile(fileInfo)
            if (file.isNullOrEmpty()) {
                LogUtils.log("内部生成xapk出错")
            } else {
                // On success the entry points to the generated file, and both size fields are
                // recomputed from it.
                fileInfo.fileName = "base.xapk"
                fileInfo.path = file
                fileInfo.size = FileUtils.Oooo0OO(file)
                fileInfo.ssize = FileUtils.Ooooo00(file)
            }
        }
        return fileInfo
    }
}
