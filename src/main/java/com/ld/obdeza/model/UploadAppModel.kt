/*
 * Gathers apps and APK files on the device for upload, and packs apps made of several parts into
 * one xapk archive. listUserApps reads installed non-system packages and attaches their split APK
 * paths and any OBB files found under Android/obb. listLocalApkFiles finds .apk files through
 * MediaStore and parses each one with getApkFileInfo. createXapkFile takes one such
 * UploadFileInfo, builds a manifest from buildSplitApkInfos and buildObbInfos, and zips it with
 * the base APK, splits and OBBs into the cache directory. fetchYunPan is a separate network call
 * run through the base model's executeHttp.
 */
package com.ld.obdeza.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.PathUtils
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.OBBInfo
import com.ld.obdeza.bean.SplitApkInfo
import com.ld.obdeza.bean.XApkManifest
import com.ld.obdeza.bean.YunPanBean
import app.device.DeviceApiConfig
import java.io.File

class UploadAppModel : BaseHomeModel() {

    /**
     * Suspends while the base model's executeHttp runs the getYunPan request with the given uid
     * and token, and returns the nullable response unchanged.
     */
    suspend fun fetchYunPan(uid: String, token: String): ApiResponse<YunPanBean>? {
        return executeHttp {
            apiService.getYunPan(uid, token)
        }
    }

    /**
     * 通过信息创建xapk文件
     * 在响应的路径下，创建一个xapk文件，包含指定的文件
     */
    fun createXapkFile(fileInfo: UploadFileInfo): String? {
        val splitPath = fileInfo.splitPath
        // A single APK with no splits and no OBB needs no packing, so its own path is returned as
        // is, even when that path is null.
        if (splitPath.isNullOrEmpty() && !fileInfo.hasObbData()) {
            return fileInfo.path
        }
        try {
            // A null path throws here and is caught below, so the method returns null.
            val path = fileInfo.path!!
            //xapk 需要路径文件包括插件包、obb包、manifest文件
            val splitApkInfos = buildSplitApkInfos(path, splitPath)
            // totalByte counts only the base APK's length, not the splits or OBBs.
            val totalByte = FileUtils.getLength(path)
            val obbList: List<OBBInfo>? = buildObbInfos(fileInfo)
            val xApkManifest =
                XApkManifest(fileInfo.packageName, fileInfo.name, fileInfo.version, splitApkInfos, totalByte, obbList)
            val manifestContent = GsonUtils.toJson(xApkManifest)

            val zipPath = DeviceApiConfig.cacheDirectory
            val manifestPath = "$zipPath/manifest.json"
            // The manifest is rewritten on every call under a fixed name in the cache directory.
            // It must exist before zipping because it is the first entry passed to zipFiles.
            FileUtils.createFileByDeleteOldFile(manifestPath)
            FileIOUtils.writeFileFromString(manifestPath, manifestContent, false)


            // The name follows <cache>/<packageName>_<version>.xapk. For package com.example.game
            // with version V1.2 (listUserApps adds the V), it becomes com.example.game_V1.2.xapk.
            val xapkFilePath = StringBuilder()
                .append(zipPath)
                .append(File.separator)
                .append(fileInfo.packageName)
                .append("_")
                .append(fileInfo.version)
                .append(".xapk")
                .toString()
            // an already built xapk is reused
            if (!FileUtils.isFileExists(xapkFilePath)) {
                // Entries are added in this order: manifest.json, the base APK, each split, then
                // each OBB. A null split list or OBB list adds nothing.
                val result = ZipUtils.zipFiles(
                    listOf(manifestPath, path) + (splitPath ?: emptyList()) + (fileInfo.obbPaths
                        ?: emptyList()),
                    xapkFilePath
                )
                // If zipFiles reports false, the method returns null instead of the archive path.
                if (!result) return null
            }
            return xapkFilePath
        } catch (e: Exception) {
            // Any exception is logged with the package name, and the method then falls through to
            // return null.
            ServerManager.log(msg = "createXapkFile failed for ${fileInfo.packageName}: $e")
        }
        return null
    }

    /**
     * Returns null rather than an empty list when there are no OBB paths, so the manifest gets a
     * null obb list. Each entry keeps only the file name and targets Android/obb/<packageName>/.
     * For example, /sdcard/Android/obb/com.x/main.1.com.x.obb gives installPath
     * Android/obb/com.x/main.1.com.x.obb.
     */
    fun buildObbInfos(fileInfo: UploadFileInfo): List<OBBInfo>? {
        val obbPaths = fileInfo.obbPaths
        if (obbPaths.isNullOrEmpty()) {
            return null
        }

        return obbPaths.map { obbPath ->
            val obbName = FileUtils.getFileName(FileUtils.getFileByPath(obbPath))
            OBBInfo(
                filePath = obbName,
                installPath = "Android/obb/${fileInfo.packageName}/$obbName"
            )
        }
    }

    /**
     * 构建 base.apk 和其他 split apk 的信息
     */
    fun buildSplitApkInfos(basePath: String, splitPath: List<String>?): List<SplitApkInfo> {
        // The base APK always comes first, followed by the splits in the order given. Each file
        // name is rebuilt from its name and extension, and the name alone becomes fileId. So
        // /data/app/x/base.apk gives fileName base.apk and fileId base.
        val baseSuffix = FileUtils.getFileExtension(basePath)
        val baseName = FileUtils.getFileNameNoExtension(basePath)
        val baseFileName = "$baseName.$baseSuffix"
        val baseInfo = SplitApkInfo(fileName = baseFileName, fileId = baseName)
        return listOf(baseInfo) + (splitPath?.map {
            val suffix = FileUtils.getFileExtension(it)
            val name = FileUtils.getFileNameNoExtension(it)
            val fileName = "$name.$suffix"
            SplitApkInfo(fileName = fileName, fileId = name)
        } ?: emptyList())
    }

    /**
     * Keeps only installed packages without FLAG_SYSTEM and skips any whose applicationInfo is
     * null. Returns null only when the context has no PackageManager; otherwise it returns a list,
     * which may be empty.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun listUserApps(context: Context): List<UploadFileInfo>? {
        val list = ArrayList<UploadFileInfo>()
        val packageManager = context.packageManager ?: return null
        val dataList = packageManager.getInstalledPackages(0)
        // This is the parent of this app's own external obb folder, which is the shared
        // Android/obb directory. It is null when that folder has no parent, and the OBB lookup is
        // then skipped.
        val localPath = File(PathUtils.getExternalAppObbPath()).parentFile?.path
        for (i in dataList.indices) {
            val pkg = dataList[i]
            val appInfo = pkg.applicationInfo ?: continue
            //非系统应用
            if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                val item = UploadFileInfo()
                item.name = appInfo.loadLabel(context.packageManager).toString()
                item.icon = appInfo.loadIcon(context.packageManager)
                item.packageName = pkg.packageName
                item.path = appInfo.sourceDir
                item.size = FileUtils.getLength(appInfo.sourceDir)
                item.fileName = FileUtils.getFileName(appInfo.sourceDir)
                // The version is stored with a V prefix, so 1.2 becomes V1.2. createXapkFile later
                // uses this string in the xapk file name.
                item.version = pkg.versionName?.let { "V$it" }
                item.uploadFileType = UploadFileType.APK
                // Split APK paths of the installed app; this is null when the app was installed as
                // a single APK.
                item.splitPath = appInfo.splitSourceDirs?.toList()
                item.sizeLength = item.size

                // For installed apps md5 holds the package name, not a file hash as in
                // getApkFileInfo.
                val encodePackageName = item.packageName
                item.md5 = encodePackageName
                if (localPath != null) {
                    val pathList = File(localPath, pkg.packageName)
                    // OBB files are looked up in a folder named after the package, inside the
                    // parent of this app's own obb folder (Android/obb).
                    if (pathList.exists()) {
                        val endFileList = FileUtils.listFilesInDir(pathList)
                        // Every file in the package's OBB folder becomes one OBB path.
                        item.obbPaths = endFileList.map {
                            item.sizeLength = FileUtils.getLength(it.path)
                            it.path
                        }
                        ServerManager.log(
                            msg = "当前包:${pkg.packageName}, 是否存在obb:${pathList.exists()}, pathList: ${item.obbPaths}"
                        )
                    }
                }

                // For apps that will be packed into an xapk, size and ssize are taken from
                // sizeLength after the splits have been visited. ssize is the human-readable form
                // produced by byte2FitMemorySize.
                if (item.isSplitApk || item.hasObbData()) {
                    item.size
                    item.splitPath?.forEach {
                        item.sizeLength = FileUtils.getLength(it)
                    }
                    item.size = item.sizeLength
                    item.ssize = ConvertUtils.byte2FitMemorySize(item.sizeLength)
                } else {
                    //没有obb和split的应用就是单个包
                    item.ssize = FileUtils.getSize(appInfo.sourceDir)
                }
                list.add(item)
            }
        }
        return list
    }

    /**
     * Parses an APK file that need not be installed. Returns null if the context has no
     * PackageManager or the archive cannot be parsed.
     */
    fun getApkFileInfo(context: Context, absPath: String): UploadFileInfo? {
        val pm: PackageManager = context.packageManager ?: return null
        val pkgInfo: PackageInfo? = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES)
        val appInfo = pkgInfo?.applicationInfo ?: return null
        //设置apk源路径
        appInfo.sourceDir = absPath
        appInfo.publicSourceDir = absPath
        // Because sourceDir and publicSourceDir now point at the archive, the label and icon are
        // loaded from that file's own resources.
        val appName = appInfo.loadLabel(pm).toString()
        val icon = pm.getApplicationIcon(appInfo)
        val item = UploadFileInfo().apply {
            path = absPath
            this.icon = icon
            name = appName
            size = FileUtils.getLength(absPath)
            ssize = FileUtils.getSize(absPath)
            fileName = FileUtils.getFileName(absPath)
            packageName = appInfo.packageName
            version = pkgInfo.versionName?.let { "V$it" }
            uploadFileType = UploadFileType.APK
            // Here md5 is a real hash of the file, so the whole APK is read.
            md5 = FileUtils.getFileMD5ToString(absPath)
        }
        return item
    }

    /**
     * Returns null only when there is no ContentResolver. A null cursor or no matches give an
     * empty list, and rows whose APK cannot be parsed are left out.
     */
    fun listLocalApkFiles(context: Context): List<UploadFileInfo>? {
        val contentResolver = context.contentResolver ?: return null
        val result = ArrayList<UploadFileInfo>()
        // Matches every external MediaStore file whose data path ends in .apk, with no sort order.
        val cursor = contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID
            ),
            MediaStore.Files.FileColumns.DATA + " LIKE '%." + "apk" + "' ",
            null, null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val absPath =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    getApkFileInfo(context = context, absPath = absPath)?.let {
                        result.add(it)
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return result
    }
}
