/*
 * Builds a list of installed non-system apps as UploadFileInfo entries of type APK and posts it to
 * the view model's lazyState. For each package it collects the label, icon, source APK path and
 * file name, version, split APK paths and any OBB files in that app's folder under the shared obb
 * root. It then fills the size fields by one of two branches. The scan runs only when mModel is
 * set; otherwise an empty list is posted.
 */
package app.devicelist

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Environment
import app.log.ServiceLocator
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.l_2
import com.blankj.utilcode.util.n0_2
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import java.io.File

class InstalledAppsLoader(val context: Context, val viewModel: FetchViewModel) {

    suspend fun load() {
        val serv = viewModel.mModel
        // serv only gates the scan; its value is not used inside the block.
        val raw = serv?.let {
            val dataList = ArrayList<UploadFileInfo>()
            val packageManager = context.packageManager
            packageManager?.let {

                // Flag 0 asks for no extra package details, because the loop only needs
                // applicationInfo, packageName and versionName.
                val installedPackages = packageManager.getInstalledPackages(0)

                // The obb directory is looked up only while external storage is mounted; otherwise
                // obbDir is null.
                val obbDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    Utils.getApp().obbDir
                } else {
                    null
                }
                val absolutePath = obbDir?.absolutePath ?: ""
                // This app's obb dir is the shared obb root plus its own package name, so its
                // parent is that root. When storage is unmounted the path is empty and has no
                // parent, so obbFile is null and the OBB lookup below is skipped.
                val obbFile = File(absolutePath).parentFile?.path

                for (packageInfo in installedPackages) {

                    // applicationInfo is nullable on PackageInfo, and packages without it are
                    // skipped.
                    val applicationInfo = packageInfo.applicationInfo ?: continue
                    // This is a bit test on the flags. Updated system apps still carry
                    // FLAG_SYSTEM, so only non-system apps reach the list.
                    val isSystemApp = applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0

                    if (!isSystemApp) {
                        val uploadFileInfo = UploadFileInfo().also { uiFileInfo ->
                            uiFileInfo.name = applicationInfo.loadLabel(context.packageManager)
                                .toString()
                            uiFileInfo.icon = applicationInfo.loadIcon(context.packageManager)
                            uiFileInfo.packageName = packageInfo.packageName
                            val path = applicationInfo.sourceDir
                            uiFileInfo.path = path
                            uiFileInfo.size = FileUtils.g(path)
                            // fileName is the part after the last separator, e.g.
                            // /data/app/x/base.apk gives base.apk. A path without a separator is
                            // kept whole, and when n0_2.e(path) holds the name is empty.
                            var fileName = path
                            if (n0_2.e(path)) {
                                fileName = ""
                            } else {
                                val separatorIndex = path.lastIndexOf(File.separator)
                                if (separatorIndex != -1) {
                                    fileName = path.substring(separatorIndex + 1)
                                }
                            }
                            uiFileInfo.fileName = fileName
                            // For example, versionName 2.1 gives "V2.1"; a null versionName leaves
                            // version null.
                            uiFileInfo.version = packageInfo.versionName?.let { "V$it" }
                            uiFileInfo.uploadFileType = UploadFileType.APK

                            // This is null when the app has no split APKs.
                            uiFileInfo.splitPath = applicationInfo.splitSourceDirs?.toList()
                            uiFileInfo.sizeLength = uiFileInfo.size
                            uiFileInfo.md5 = packageInfo.packageName
                            obbFile?.also {
                                // Each app's OBB folder sits under the shared root and is named
                                // after its package.
                                val obbDir = File(it, packageInfo.packageName)

                                // Apps without that folder keep obbPaths unset.
                                if (obbDir.exists()) {
                                    val listFilesInDir = FileUtils.l(obbDir, l_2(), false)

                                    val pathList = listFilesInDir.mapTo(mutableListOf<String>()) { file ->
                                        uiFileInfo.sizeLength = FileUtils.g(file.path)
                                        file.path
                                    }
                                    uiFileInfo.obbPaths = pathList

                                    ServiceLocator.logWithTag(
                                        null,
                                        "当前包:${packageInfo.packageName}, 是否存在obb:${obbDir.exists()}, pathList: $pathList"
                                    )
                                }
                            }
                            if (uiFileInfo.isSplitApk || uiFileInfo.hasObbData()) {
                                // Split APKs and OBB data: the size is taken from the accumulated length
                                uiFileInfo.size
                                uiFileInfo.splitPath?.forEach {
                                    uiFileInfo.sizeLength = FileUtils.g(it)
                                }
                                uiFileInfo.size = uiFileInfo.sizeLength
                                uiFileInfo.ssize = j_2.a(uiFileInfo.sizeLength)
                            } else {
                                // For plain APKs, ssize comes from the base file alone and size
                                // keeps the value read earlier.
                                val sourceFile = FileUtils.getFileByPath(path)
                                val fileSizeLabel = FileUtils.j(sourceFile)
                                uiFileInfo.ssize = fileSizeLabel
                            }
                        }
                        dataList.add(uploadFileInfo)
                    }
                }
                dataList
            }
        }
        // If the model or the package manager is missing, an empty list is posted rather than
        // null.
        viewModel.lazyState.value.postValue(raw ?: emptyList<UploadFileInfo>())
    }
}
