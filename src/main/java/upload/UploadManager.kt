/*
 * Collects upload parameters and a filtered set of directory tasks, then hands them to one
 * background work request. init must run before upload: it stores the parameters and keeps only
 * tasks that have both a bucket folder and a local search path. upload checks that init ran, that
 * the credential, bucket and endpoint fields are filled and that tasks are pending, then
 * serializes the parameters and tasks as JSON into the work input.
 */
package upload

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.GsonUtils
import com.ld.arch.upload.bean.UpLoadParams
import com.ld.arch.upload.task.ReportWorker
import storage.upload.TaskInfo

class UploadManager {
    companion object {
        @JvmField
        @Volatile
        var instance: UploadManager? = null
    }

    lateinit var obsParams: UpLoadParams
    val pendingTasks = ArrayList<TaskInfo>()
    val tag = "repoCommLog"

    /**
     * Tasks are appended, so a second call to init adds to the earlier pending tasks instead of
     * replacing them.
     */
    fun init(params: UpLoadParams, tasks: List<TaskInfo>){
        this.obsParams = params
        for(task in tasks){
            val key = task.bucketFolder
            val dir = task.searchLocalPath
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(dir)) {
                UploadLog.log("dir:$dir >>> 任务不合规,内部移除")
                continue
            }
            pendingTasks.add(task)
        }
        UploadLog.log("init xup-sdk success")
    }

    fun upload(context: Context){

        // Returning early here keeps obsParams from being read before it is assigned, since
        // reading an unassigned lateinit property throws.
        if(!::obsParams.isInitialized){
            UploadLog.logger?.report(UploadLog.tag, "上传前请先调用初始化方法", null) ?: Log.e(UploadLog.tag, "上传前请先调用初始化方法", null)
            return
        }
        if (obsParams.token.isBlank() || obsParams.ak.isBlank() || obsParams.sk.isBlank()
            || obsParams.bucketName.isBlank() || obsParams.endPoint.isBlank()
        ) {
            val msg = "OBS参数不完整 obsParams: bucketName=${obsParams.bucketName}, endPoint=${obsParams.endPoint}"
            UploadLog.logger?.report(UploadLog.tag, msg, null) ?: Log.e(UploadLog.tag, msg, null)
            return
        }

        if(pendingTasks.isEmpty()){
            UploadLog.log("待上传的目录为空, 忽略")
            return
        }

        enqueueCoroutine(context, obsParams, pendingTasks)
    }

    private fun enqueueCoroutine(context: Context, params: UpLoadParams, tasks: ArrayList<TaskInfo>){
        try {
            val uploadWork = OneTimeWorkRequestBuilder<ReportWorker>()
                .setInputData(workDataOf("obs_params_key" to GsonUtils.toJson(params), "obs_object_key" to GsonUtils.toJson(tasks)))
                .addTag(tag)
                .build()
            // The fixed unique name with APPEND_OR_REPLACE chains a new request after pending work
            // under that name, or replaces a chain that has failed or been cancelled.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("coroutine-report", ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(uploadWork))
        }catch (e:Throwable){
            // An IllegalStateException is reported as an oversized input payload. Any other
            // failure is printed and logged with its message.
            if(e is IllegalStateException){
                UploadLog.logger?.report(UploadLog.tag, "work-data: the serialized payload is bigger than 10kb", null) ?: Log.e(UploadLog.tag, "work-data: the serialized payload is bigger than 10kb", null)
            }else{
                e.printStackTrace()
                val msg = "work-multi: enqueue fail, case:${e.message}"
                UploadLog.logger?.report(UploadLog.tag, msg, null) ?: Log.e(UploadLog.tag, msg, null)
            }
        }
    }

}
