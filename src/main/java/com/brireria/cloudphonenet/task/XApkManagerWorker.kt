/*
 * Deletes cached xapk files once they pass an age limit chosen from the free space on the cache
 * directory's partition. Free bytes from StatFs are floored to whole GiB and mapped to a limit of
 * 1, 3, 7, 15 or 30 days. Matching files directly in DeviceApiConfig.cacheDirectory that are at
 * least that many whole days old are deleted. The result is success only when every chosen
 * deletion returns true.
 */
package com.brireria.cloudphonenet.task

import android.annotation.SuppressLint
import android.content.Context
import android.os.StatFs
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ProcessUtils
import log.log
import log.logWithTag
import app.device.DeviceApiConfig
import app.router.XapkFileFilter
import java.io.File

/**
 * apk文件管理
 */
@SuppressLint("RestrictedApi")
internal class XApkManagerWorker(private val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        logWithTag(
            null,
            "xapk-当前运行的进程: ${ProcessUtils.getCurrentProcessName()}, thread:${Thread.currentThread().name}"
        )

        val path = context.cacheDir.path
        // 缓存目录所在分区的可用字节数
        val availableSize = if (TextUtils.isEmpty(path)) {
            0L
        } else {
            val statFs = StatFs(path)
            val blockSize = statFs.blockSizeLong
            statFs.availableBlocksLong * blockSize
        }
        // Integer division floors, so 4.9 GiB becomes 4 and selects the 1-day limit.
        val totalSize = availableSize / 1024 / 1024 / 1024
        // 保存apk的目录
        val apkCacheDir = DeviceApiConfig.cacheDirectory
        // The false argument keeps the listing to the top level of the directory.
        val apkCacheList = FileUtils.listFilesInDirWithFilter(
            FileUtils.getFileByPath(apkCacheDir), XapkFileFilter(), false
        )
        logWithTag(null, "apk-total: $apkCacheList")
        // For example, 12 GiB free gives 7 days. The less space is free, the younger the files
        // that are removed.
        val outDays = when {
            // 剩余空间小于5G, 清理1天前的
            totalSize < 5 -> 1
            totalSize < 10 -> 3
            totalSize < 15 -> 7
            totalSize < 20 -> 15
            // 剩余空间不小于20G, 清理30天前的
            else -> 30
        }
        val waitDeled = ArrayList<File>()
        val resultList = ArrayList<Boolean>()
        apkCacheList.forEach {
            val file = it
            logWithTag(null, "当前:${file.name}, modify: ${file.lastModified()}, cur:${System.currentTimeMillis()}")
            // The age is truncated to whole days before the comparison, so a file 2.9 days old
            // counts as 2 and stays under the 3-day limit. abs also lets a future timestamp count
            // as old.
            if (Math.abs((it.lastModified() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)) >= outDays) {
                waitDeled.add(file)
            }
        }
        logWithTag(null, "过滤xapk删除时间: $outDays, 符合时间的文件总数:${waitDeled.size}")
        // A deletion that throws is only logged and adds no entry, so it counts as a failure in
        // the final check.
        waitDeled.onEach { deFile ->
            kotlin.runCatching { FileUtils.delete(deFile) }
                .onSuccess { resultList.add(it) }
                .onFailure { "xapk管理文件删除失败: ${it.message}".log() }
        }
        //全部成功才返回成功
        val successList = resultList.filter { it }
        // An empty deletion list gives 0 == 0 and succeeds. Result.failure, unlike retry, tells
        // WorkManager not to rerun this work.
        return if (successList.size == waitDeled.size) Result.success() else Result.failure()
    }
}
