/*
 * Runs in a WorkManager remote process and uploads local files. It parses upload settings and a
 * list of TaskInfo entries from JSON strings in the input Data. For each task it lists the files
 * directly inside searchLocalPath, zips each one into a cache temp folder, and passes the zip to
 * UploadTask.upload with the task's bucketFolder and a HistoryTaskCleaner. Bad or missing input
 * ends the work as failure. Otherwise the result is success, even when some entries were skipped
 * or failed to zip.
 */
package com.ld.arch.upload.task

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteCoroutineWorker
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.ld.arch.upload.bean.UpLoadParams
import storage.upload.TaskInfo
import task.HistoryTaskCleaner
import upload.UploadLog
import upload.UploadTask
import java.io.File
import java.io.FileFilter

/**
 * 多进程上传 worker
 * */
class MultiReportWorker(
    @JvmField val appContext: Context,
    @JvmField val workerParams: WorkerParameters
) : RemoteCoroutineWorker(
    appContext, workerParams
) {

    override suspend fun doRemoteWork(): Result {
        val inputData = workerParams.inputData
        // coroutine
        UploadLog.log("coroutine worker >>> doWorking")
        // uploadParams
        val uploadParams = try {
            // A parse failure is logged and becomes null, and is then handled by the check below.
            GsonUtils.fromJson(
                inputData.getString("obs_params_key"),
                UpLoadParams::class.java
            )
        } catch (e: Throwable) {
            UploadLog.log("multi worker >>> upload params convert fail", e)
            null
        }
        // upload content
        val taskList = try {
            val data = inputData.getString("obs_object_key")
            // GsonUtils.getListType supplies the List<TaskInfo> type, so the elements come out as
            // TaskInfo objects rather than maps.
            GsonUtils.fromJson(
                data,
                GsonUtils.getListType(
                    TaskInfo::class.java
                )
            ) as List<TaskInfo>
        } catch (e: Throwable) {
            UploadLog.log("multi worker >>> upload dir-path convert fail", e)
            null
        }

        // Missing params, an unparseable list or an empty JSON array all end here with failure,
        // which WorkManager does not retry.
        if (uploadParams == null || taskList.isNullOrEmpty()) {
            UploadLog.log("multi worker >> upload params or pathList is null. stop", null)
            return Result.failure()
        }
        // Only xup_tmp is deleted. The ldctmp folder where zips go is created if missing but is
        // not cleared.
        FileUtils.delete(File(appContext.cacheDir, DIR))
        val tempFile = File(appContext.cacheDir, TEMP_DIR)
        if (!tempFile.exists()) {
            // mkdir creates one level, which is enough because cacheDir already exists.
            tempFile.mkdir()
        }

        taskList.forEach { task ->
            val uploadDir = File(task.searchLocalPath)
            if (!uploadDir.exists()) {
                UploadLog.log("multi worker >> ${uploadDir.absolutePath} 不存在")
                return@forEach
            }
            // 不做递归处理
            if (!uploadDir.isDirectory) {
                UploadLog.log("multi worker >> ${uploadDir.absolutePath} 非目录, ignore")
                return@forEach
            }
            // upload
            FileUtils.listFilesInDirWithFilter(uploadDir, FileFilter { true }, false).forEach {
                if (!it.isFile) {
                    UploadLog.log("multi worker >> ${it.absolutePath} 非文件, ignore")
                    return@forEach
                }
                // Colons become underscores, for example a:b.log is zipped to a_b.log.zip.
                val name = it.name.replace(":", "_")
                val zipFile = File(tempFile, "${name}${ZIP_SUFFIX}")
                val result = ZipUtils.zipFile(it, zipFile)
                // A failed zip skips only this file; the remaining files and tasks still run.
                if (!result) {
                    UploadLog.log("multi worker >> 压缩失败: ${it.absolutePath}", null)
                    return@forEach
                } else {
                    UploadLog.log("multi worker >> 压缩成功: ${zipFile.absolutePath}")
                    UploadTask.upload(
                        UploadTask(uploadParams),
                        zipFile,
                        task.bucketFolder,
                        HistoryTaskCleaner(zipFile, task, it)
                    )
                }
            }
        }
        UploadLog.log("multi worker >> xup task end!")
        // Reached once every task has been walked. Nothing returned from the upload calls is
        // checked here.
        return Result.success()
    }

    companion object {
        /**
         * Deleted at the start of each run.
         */
        private const val DIR = "xup_tmp"
        /**
         * Holds the zip files that are handed to UploadTask.
         */
        private const val TEMP_DIR = "ldctmp"
        private const val ZIP_SUFFIX = ".zip"
    }
}
