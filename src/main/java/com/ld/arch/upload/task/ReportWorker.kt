/*
 * Runs a background job that reads upload settings and a list of folders from its input data, zips
 * each file in those folders into the app cache, and hands every archive to UploadTask. Both
 * inputs are JSON strings parsed with Gson, and the job fails at once if either cannot be read. In
 * the upload callback the archive is deleted, and the source file is removed unless its name marks
 * it as one to keep.
 */
package com.ld.arch.upload.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.ld.arch.upload.bean.UpLoadParams
import upload.UploadLog
import upload.UploadTask
import storage.upload.TaskInfo
import java.io.File
import java.io.FileFilter

class ReportWorker(
    private val appContext: Context, private val workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        UploadLog.log("coroutine worker >>> doWorking")
        val uploadParams = workerParams.inputData.getString("obs_params_key")
        var params: UpLoadParams? = null

        val dirPath = workerParams.inputData.getString("obs_object_key")
        var pathList: List<TaskInfo>? = null

        // A parse error is only logged here; params stays null and the check below turns that into
        // a failure result.
        try {
            params = GsonUtils.fromJson(uploadParams, UpLoadParams::class.java)
        } catch (t: Throwable) {
            UploadLog.log("coroutine worker >>> upload params convert fail", t)
        }
        try {
            val type = GsonUtils.getListType(TaskInfo::class.java)
            pathList = GsonUtils.fromJson(dirPath, type)
        } catch (t: Throwable) {
            UploadLog.log("coroutine worker >>> upload dir-path convert fail", t)
        }
        // An empty folder list also counts as failure, so the job never reports success without a
        // folder to scan.
        if (params == null || pathList.isNullOrEmpty()) {
            UploadLog.log("coroutine worker >> upload params or pathList is null. stop", null)
            return Result.failure()
        }
        val dir = File(appContext.cacheDir, "xup_tmp")
        // Removes the xup_tmp folder from the cache; archives for this run go to ldctmp instead.
        FileUtils.delete(dir)
        val cacheDir = File(appContext.cacheDir, "ldctmp")
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        // A path that is missing or is not a folder is logged and skipped, and the other entries
        // still run.
        pathList.forEach {
            val dirFile = File(it.searchLocalPath)
            if (!dirFile.exists()) {
                UploadLog.log("coroutine worker >> ${dirFile.absolutePath} 不存在")
                return@forEach
            }
            if (!dirFile.isDirectory) {
                UploadLog.log("coroutine worker >> ${dirFile.absolutePath} 非目录, ignore")
                return@forEach
            }
            // 将日志进行压缩
            val filterFiles = FileUtils.listFilesInDirWithFilter(dirFile, FileFilter { true }, false)
            // The filter accepts every entry but does not recurse, so subfolders appear in this
            // list and the isFile check skips them.
            for (file in filterFiles) {
                if (!file.isFile) {
                    UploadLog.log("coroutine worker >> ${file.absolutePath} 非文件, ignore")
                    continue
                }
                // 删除文件名中的:号
                val nameZip = file.name.replace(":", "_") + ".zip"
                val zipFile = File(cacheDir, nameZip)
                val compressFile = ZipUtils.zipFile(file, zipFile)
                // A failed zip skips the upload for that one file only.
                if (!compressFile) {
                    UploadLog.log("coroutine worker >> 压缩失败: ${file.absolutePath}", null)
                    continue
                }
                UploadLog.log("coroutine worker >> 压缩成功: ${zipFile.absolutePath}")
                // 上传成功后删除压缩包，并清理不属于当前日期的历史日志
                UploadTask.upload(UploadTask(params), zipFile, it.bucketFolder) {
                    UploadLog.log("coroutine worker >>> xup success: path:${zipFile.absolutePath}")
                    FileUtils.delete(zipFile)

                    // The source file is kept when its name ends with the current time formatted
                    // with fileNameFormat, or else when it ends with fileNameStrMatch. With
                    // neither set, the file is always kept, so only configured tasks ever delete
                    // logs.
                    val shouldNotDel =
                        if (it.fileNameFormat.isNullOrEmpty().not()) {
                            file.name.endsWith(TimeUtils.millis2String(System.currentTimeMillis(), it.fileNameFormat))
                        } else if (!it.fileNameStrMatch.isNullOrEmpty()) {
                            file.name.endsWith(it.fileNameStrMatch)
                        } else {
                            true
                        }
                    if (shouldNotDel) {
                        UploadLog.log("coroutine worker >>> xup ignore task, isToday: ${file.name}")
                    } else {
                        file.delete()
                        UploadLog.log("coroutine worker >>> xup history task clear complete, task:${file.name}")
                    }
                }
            }
        }
        UploadLog.log("coroutine worker >>> xup task end!")
        // Success is returned once every file has been handed to upload, even if some files failed
        // to zip.
        return Result.success()
    }
}
