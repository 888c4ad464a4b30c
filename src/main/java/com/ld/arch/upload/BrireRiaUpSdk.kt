/*
 * Keeps one process-wide uploader that holds OBS credentials and a vetted list of upload
 * directories, and hands them to UploadScheduler. getOrCreate must run first: it builds the
 * instance, sets the logger helper and filters the list. updateObsParams swaps the credentials
 * used by later uploads, and observerCommonUploadInfo reports when all work tagged repoName has
 * finished.
 */
package com.ld.arch.upload

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import com.ld.arch.upload.bean.UpLoadParams
import com.ld.arch.upload.bean.UploadObjectBean
import com.ld.arch.upload.protocol.ILDCloudUpHelper
import com.ld.arch.upload.task.UploadScheduler

class BrireRiaUpSdk {

    companion object {

        @Volatile
        private var instance: BrireRiaUpSdk? = null

        /**
         * Returns null, after a warning, until getOrCreate has run; it never creates the instance.
         */
        fun getInstance(): BrireRiaUpSdk? {
            if (instance == null) {
                UploadLogger.warn("请先调用初始化")
                return instance
            }
            return instance
        }

        @JvmStatic
        fun getOrCreate(
            impl: ILDCloudUpHelper? = null,
            obsParams: UpLoadParams, list: List<UploadObjectBean>
        ): BrireRiaUpSdk {
            // Double-checked locking: the volatile field is read again inside the lock, so
            // concurrent first calls build only one instance, and later calls ignore impl,
            // obsParams and list.
            return instance ?: synchronized(BrireRiaUpSdk::class.java) {
                instance ?: BrireRiaUpSdk().also {
                    // Set before init, so init's log lines already go through the supplied helper.
                    UploadLogger.setHelper(impl)
                    it.init(obsParams, list)
                    instance = it
                }
            }
        }

    }

    private val repoName = "repoCommLog"

    // 存储上传对象列表
    private val uploadObjects = mutableListOf<UploadObjectBean>()
    private var obsParams: UpLoadParams? = null

    /**
     * 初始化sdk
     */
    private fun init(params: UpLoadParams, uploadList: List<UploadObjectBean>) {
        obsParams = params
        uploadList.forEach { bean ->
            if (bean.checkSafeStr()) {
                uploadObjects.add(bean)
            } else {
                UploadLogger.info("dir:${bean.searchLocalPath} >>> 任务不合规,内部移除")
            }
        }
        UploadLogger.info("init xup-sdk success")
    }

    /**
     * 传参更新obs params
     */
    fun updateObsParams(obsParams: UpLoadParams) {
        UploadLogger.info("updateObsParams obsParams $obsParams")
        this.obsParams = obsParams
    }

    // 异步上传集合目录
    fun uploadInCoroutine(context: Context) {
        val params = obsParams
        if (params == null) {
            UploadLogger.warn("上传前请先调用初始化方法")
            return
        }
        // All five OBS fields must be non-blank, otherwise nothing is scheduled.
        if (params.token.isNotBlank() && params.ak.isNotBlank() && params.sk.isNotBlank()
            && params.bucketName.isNotBlank() && params.endPoint.isNotBlank()
        ) {
            if (uploadObjects.isEmpty()) {
                UploadLogger.info("待上传的目录为空, 忽略")
                return
            }
            // Passes repoName, the same tag that observerCommonUploadInfo watches.
            UploadScheduler.schedule(context, params, uploadObjects, repoName)
        } else {
            UploadLogger.warn("OBS参数不完整 obsParams: $params")
        }
    }

    /**
     * 上传集合目录
     */
    fun upload(context: Context) {
        val params = obsParams
        if (params == null) {
            UploadLogger.warn("上传前请先调用初始化方法")
            return
        }
        if (uploadObjects.isEmpty()) {
            UploadLogger.info("待上传的目录为空, 忽略")
            return
        }
        // Unlike uploadInCoroutine, this makes no credential check and passes no repoName.
        UploadScheduler.scheduleAll(context, params, uploadObjects)
    }


    /**
     * 普日志上传 任务状态是否已结束
     */
    fun observerCommonUploadInfo(
        owner: LifecycleOwner, context: Context, observer: Observer<Boolean>
    ) {
        WorkManager.getInstance(context).getWorkInfosByTagLiveData(repoName)
            .observe(owner) { workInfo ->
                if (workInfo.filter { it.state.isFinished }.size == workInfo.size) {
                    observer.onChanged(true)
                }
            }
    }

}
