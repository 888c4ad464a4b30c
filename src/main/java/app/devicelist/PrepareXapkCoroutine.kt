/*
 * Prepares picked files for upload: each gets an icon path, and a split apk with extra splits or
 * obb data is packed with a generated manifest into one cached .xapk that its record then points
 * to. Records go into the caller's allFiles, which is reduced to one entry per md5 and posted to
 * host.uploadFiles on the main thread.
 */
package app.devicelist

import android.text.TextUtils
import app.device.DeviceApiConfig
import app.device4.IconSaver
import app.phone.ApkSplitUtils
import app.util.AppLogger
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.bean.XApkManifest
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * No dispatcher switch happens before the final post, so the file and zip work runs on the
 * dispatcher of the caller's scope.
 */
internal suspend fun CoroutineScope.prepareXapkCoroutine(
    uploadFiles: List<UploadFileInfo>,
    allFiles: ArrayList<UploadFileInfo>,
    host: UploadApkViewModel,
) {
    for (uploadFileInfo in uploadFiles) {
        var path: String? = null
        // Example: package com.x gives <filesDir>/appIcon/appIcon_com.x.png.
        val iconPath =
            BaseApplication.instance.filesDir.absolutePath + File.separator + "appIcon" + File.separator + "appIcon_" + uploadFileInfo.packageName + ".png"
        uploadFileInfo.iconPath = iconPath
        IconSaver.saveDrawableAsIcon(uploadFileInfo, uploadFileInfo.icon, iconPath)
        if (uploadFileInfo.isSplitApk) {
            var imagePath: List<String>?
            if (host.mModel != null) {
                imagePath = uploadFileInfo.splitPath
                // A split apk with neither extra splits nor obb data is sent as its base file.
                if (imagePath.isNullOrEmpty() && !uploadFileInfo.hasObbData()) {
                    path = uploadFileInfo.path
                } else {
                    // Pack base apk, splits and obb files into one .xapk with a generated manifest
                    try {
                        val primaryFile = uploadFileInfo.path
                        val appPackage = uploadFileInfo.packageName
                        val displayName = uploadFileInfo.name
                        val versionName = uploadFileInfo.version
                        val splitApkInfos = ApkSplitUtils.buildSplitApkInfos(primaryFile, imagePath)
                        val baseApkSize = FileUtils.getFileLength(primaryFile)
                        val obbInfos = ApkSplitUtils.buildObbInfos(uploadFileInfo)
                        val manifest = XApkManifest(
                            appPackage, displayName, versionName,
                            splitApkInfos, baseApkSize, obbInfos,
                        )
                        val manifestJson = com.blankj.utilcode.util.GsonUtils.toJson(manifest)
                        val manifestPath = DeviceApiConfig.cacheDirectory + "/manifest.json"

                        val manifestFile = FileUtils.getFileByPath(manifestPath)
                        // If an old manifest cannot be deleted, creating a new one is skipped.
                        if (manifestFile != null && (!manifestFile.exists() || manifestFile.delete())) {
                            val parentDir = manifestFile.parentFile
                            // The parent is made when missing; otherwise it must already be a
                            // directory.
                            if (parentDir != null && (if (!parentDir.exists()) parentDir.mkdirs() else parentDir.isDirectory)) {
                                try {
                                    manifestFile.createNewFile()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        FileIOUtils.writeFileFromString(manifestPath, manifestJson)
                        // Example: package com.x at version 1.2 gives <cache>/com.x_1.2.xapk, and
                        // an archive already there is reused without zipping again.
                        val targetPath = DeviceApiConfig.cacheDirectory + File.separator + uploadFileInfo.packageName + "_" + uploadFileInfo.version + ".xapk"
                        val targetFile = FileUtils.isFileExists(targetPath)
                        var targetSplitList: List<String>? = null
                        if (!targetFile) {
                            val list = uploadFileInfo.obbPaths ?: emptyList()
                            val inputs: List<String> = listOf(manifestPath, primaryFile)
                            // Inputs run manifest, base apk, splits, then obb files.
                            targetSplitList = inputs + (imagePath ?: emptyList()) + list
                            val zipResult = com.blankj.utilcode.util.ZipUtils.zipFiles(targetSplitList, targetPath)
                            // A failed zip leaves path null, which the check below reports.
                            if (zipResult) {
                                path = targetPath
                            }
                        } else {
                            path = targetPath
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.logError("内部生成xapk出错")
                        // The record is skipped here and never reaches allFiles.
                        continue
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                // The record now describes the archive: the fixed name base.xapk, its byte length
                // and its display size.
                uploadFileInfo.fileName = "base.xapk"
                uploadFileInfo.path = path
                uploadFileInfo.size = FileUtils.getFileLength(path)
                uploadFileInfo.ssize = FileUtils.getSize(FileUtils.getFileByPath(path))
            } else {
                AppLogger.logError("内部生成xapk出错")
            }
        }
        // A split apk is still added when packing gave no path without an error being thrown.
        allFiles.add(uploadFileInfo)
    }
    // Keep only the first file for each md5
    val seenKeys = HashSet<String?>()
    val uniqueFiles = ArrayList<UploadFileInfo>()
    // allFiles may hold entries from before this call, and those count for the md5 check too.
    for (file in allFiles) {
        // For md5s a, b, a the first two are kept; records with a null md5 keep only the first
        // one.
        if (seenKeys.add(file.md5)) {
            uniqueFiles.add(file)
        }
    }
    launch(Dispatchers.Main) {
        // LiveData.setValue must run on the main thread, hence the switch to Main.
        host.uploadFiles.value = ArrayList(uniqueFiles)
    }
}
