/*
 * Loads the user's cloud-disk quota and file list through the model and publishes each result into
 * a StateLiveData that the UI observes. It also sorts the returned records into four categories.
 * Each request runs in viewModelScope and reads the uid and token from UserSession at the time of
 * the call. loadMineFiles and loadNextPage share the paging state in page, so a refresh resets it
 * before fetching. filterRecords is applied per tab, using the type code that createFragments
 * gives each fragment.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.OooOO0O_2
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R
import com.ld.common.bean.MineFileBean
import com.ld.common.bean.MineFileRecord
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.CloudDiskShowType
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.model.CloudDiskModel
import java.util.Locale
import kotlinx.coroutines.launch
import resource.ResourceStrings
import session.UserSession

class CloudDiskViewModel : BaseViewModel<CloudDiskModel>() {
    private val apkSuffixes = listOf("apk", "xapk")
    private val imageSuffixes = listOf("png", "jpeg", "jpg", "gif", "bmp", "xbm", "tif", "tga", "svg")

    /**
     * These labels are in the same order as the fragments from createFragments, so indexes 0 to 3
     * pair with type codes -1, 1, 3 and 2.
     */
    val uploadTypeNames = arrayOf(
        ResourceStrings.getString(R.string.upload_apps),
        ResourceStrings.getString(R.string.upload_apks),
        ResourceStrings.getString(R.string.upload_documents),
        ResourceStrings.getString(R.string.upload_images)
    )

    var showType = CloudDiskShowType.SHOW_CLOUD_DISK


    val yunPanData = StateLiveData<YunPanBean>()
    val mineFileData = StateLiveData<MineFileBean>()
    val deleteResultData = StateLiveData<Any?>()

    val pageSize = 1000
    var currentPath: String? = null
    var fileType = 0
    var page = 1
    var loading = false

    fun deleteFile(fileId: String) {
        viewModelScope.launch {
            // If getModel() returns null, the LiveData is set to null, and observers receive that
            // like any other result.
            deleteResultData.value = getModel()?.deleteFile(
                UserSession.getInstance().uid,
                UserSession.getInstance().token, fileId
            )
        }
    }

    fun loadMineFiles(isRefresh: Boolean = true) {
        // A refresh restarts from page 1, and each response replaces the value in mineFileData
        // rather than adding to it.
        if (isRefresh) {
            page = 1
        }
        viewModelScope.launch {
            mineFileData.value = getModel()?.getMineFile(
                UserSession.getInstance().uid,
                UserSession.getInstance().token, fileType, page, pageSize
            )
        }
    }

    fun createFragments(getCloudDiskShowType: CloudDiskShowType): Array<CloudDiskFragment> {
        // one tab per file type: apps, apks, documents, images
        return arrayOf(
            CloudDiskFragment.newInstance(-1, getCloudDiskShowType, currentPath),
            CloudDiskFragment.newInstance(1, getCloudDiskShowType, currentPath),
            CloudDiskFragment.newInstance(3, getCloudDiskShowType, currentPath),
            CloudDiskFragment.newInstance(2, getCloudDiskShowType, currentPath)
        )
    }

    fun loadYunPan() {
        viewModelScope.launch {
            yunPanData.value = getModel()?.getYunPan(
                UserSession.getInstance().uid,
                UserSession.getInstance().token
            )
        }
    }

    fun filterRecords(type: Int, data: List<MineFileRecord>?): List<MineFileRecord>? {
        data ?: return null
        val files = data.filter {
            val fileSuffix = FileUtils.getFileExtension(it.path)
            matchesFilter(fileSuffix, type, it.packageName)
        }.map {
            // Records are changed in place, and code -1 is stored as 1, so apps and apks both
            // carry fileType 1 afterwards.
            it.fileType = if (type == -1) 1 else type
            it
        }
        return files
    }

    fun loadNextPage(onEnd: () -> Unit) {
        // Before any data has loaded, this neither fetches nor calls onEnd. At page 2 of 3 pages
        // it fetches page 3, and at page 3 of 3 it calls onEnd.
        mineFileData.value?.data?.let {
            if (page < it.pages) {
                page++
                loadMineFiles(false)
            } else {
                onEnd()
            }
        }
    }

    /**
     * 判断是否符合类型
     */
    private fun matchesFilter(fileSuffix: String, type: Int, packageName: String): Boolean {
        return when (type) {
            -1 -> fileSuffix.lowercase(Locale.ROOT) in apkSuffixes && OooOO0O_2.OoooO0(packageName)
            1 -> fileSuffix.lowercase(Locale.ROOT) in apkSuffixes && !OooOO0O_2.OoooO0(packageName)
            2 -> fileSuffix.lowercase(Locale.ROOT) in imageSuffixes
            // Code 3 keeps any record whose suffix is neither apk/xapk nor an image type, and any
            // other code keeps every record.
            3 -> fileSuffix.lowercase(Locale.ROOT) !in apkSuffixes && !matchesFilter(fileSuffix, 2, packageName)
            else -> true
        }
    }
}
