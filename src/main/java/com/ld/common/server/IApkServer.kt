/*
 * Contract for reading APK metadata as UploadFileInfo off the main thread, plus the app-query
 * permission: a support check, a grant check, and a request that reports through onResult.
 */
package com.ld.common.server

import android.content.Context
import androidx.annotation.WorkerThread
import com.ld.common.bean.UploadFileInfo

interface IApkServer {
    /**
     * 查询apk元信息
     */
    @WorkerThread
    fun obtainApkScanList(context: Context): List<UploadFileInfo>?

    /**
     * 是否支持app查询
     */
    fun supportPermission(): Boolean

    /**
     * 是否已获取了app查询权限
     */
    fun isGranted(context: Context): Boolean

    /**
     * 请求app查询权限
     */
    fun requestPermission(context: Context, onResult: (isGranted: Boolean) -> Unit)
}
