package com.ld.arch.upload.task

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.multiprocess.RemoteListenableWorker
import com.blankj.utilcode.util.GsonUtils
import com.ld.arch.upload.UploadLogger
import com.ld.arch.upload.bean.UpLoadParams
import com.ld.arch.upload.bean.UploadObjectBean
import com.ld.arch.upload.service.MultiWorkService

/**
 * Hands upload jobs to WorkManager. Both workers read the OBS params as JSON under
 * [KEY_OBS_PARAMS] and the directories to upload as a JSON list under [KEY_OBS_OBJECT].
 */
object UploadScheduler {
    private const val KEY_OBS_PARAMS = "obs_params_key"
    private const val KEY_OBS_OBJECT = "obs_object_key"

    /** In-process worker: zips and uploads in the app process. */
    private const val REPORT_WORKER = "com.ld.arch.upload.task.ReportWorker"

    /** Worker that runs in the process of [MultiWorkService]. */
    private const val MULTI_REPORT_WORKER = "com.ld.arch.upload.task.MultiReportWorker"

    private const val UNIQUE_COROUTINE = "coroutine-report"
    private const val UNIQUE_MULTI = "multi-report"

    /**
     * Uploads in the app process. The unique name with APPEND_OR_REPLACE chains a new upload after
     * a pending one instead of running both at once; [tag] lets callers observe the work.
     */
    @JvmStatic
    fun schedule(context: Context, params: UpLoadParams, list: List<UploadObjectBean>, tag: String) {
        enqueue(context, UNIQUE_COROUTINE, REPORT_WORKER, inputData(params, list), tag)
    }

    /**
     * Uploads in the separate process of [MultiWorkService].
     */
    @JvmStatic
    fun scheduleAll(context: Context, params: UpLoadParams, list: List<UploadObjectBean>) {
        val data = inputData(params, list)
            .putString(RemoteListenableWorker.ARGUMENT_PACKAGE_NAME, context.packageName)
            .putString(RemoteListenableWorker.ARGUMENT_CLASS_NAME, MultiWorkService::class.java.name)
        enqueue(context, UNIQUE_MULTI, MULTI_REPORT_WORKER, data, null)
    }

    private fun inputData(params: UpLoadParams, list: List<UploadObjectBean>): Data.Builder =
        Data.Builder()
            .putString(KEY_OBS_PARAMS, GsonUtils.toJson(params))
            .putString(KEY_OBS_OBJECT, GsonUtils.toJson(list))

    private fun enqueue(context: Context, uniqueName: String, workerClassName: String, data: Data.Builder, tag: String?) {
        try {
            // WorkManager creates workers from their class name, so the worker is named here too.
            val workerClass = Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
            val builder = OneTimeWorkRequest.Builder(workerClass).setInputData(data.build())
            tag?.let { builder.addTag(it) }
            WorkManager.getInstance(context)
                .enqueueUniqueWork(uniqueName, ExistingWorkPolicy.APPEND_OR_REPLACE, builder.build())
        } catch (e: Throwable) {
            // Data.Builder.build throws IllegalStateException when the payload exceeds 10 KB.
            if (e is IllegalStateException) {
                UploadLogger.warn("work-data: the serialized payload is bigger than 10kb")
            } else {
                UploadLogger.warn("work: enqueue fail, case:${e.message}")
            }
        }
    }
}
