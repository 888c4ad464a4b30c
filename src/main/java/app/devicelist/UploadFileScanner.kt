/*
 * Classifies the chosen upload files by extension, marking pictures and reading APK package data
 * and icons, then publishes the list to the view model's pagedFiles. Each UploadFileInfo is
 * changed in place, and the same list is posted.
 */
package app.devicelist

import app.device4.IconSaver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import java.io.File
import kotlinx.coroutines.launch

class UploadFileScanner(
    private val files: ArrayList<UploadFileInfo>,
    private val viewModel: FileUploadViewModel,
) {
    fun scan(scope: kotlinx.coroutines.CoroutineScope) {
        for (fileinfo in files) {
            val suffix: String? = FileUtils.getFileExtension(fileinfo.path)
            // Files with no extension or a blank one keep their existing upload type.
            if (suffix != null && suffix.isNotBlank()) {
                if (viewModel.imageExtensions.contains(suffix)) {
                    fileinfo.uploadFileType = UploadFileType.PICTURE
                }

                // Only the exact lowercase suffix apk is treated as an APK.
                if (suffix == "apk") {
                    //是apk
                    val apkFile: AppUtils.AppInfo? = AppUtils.getApkInfo(
                        fileinfo.path
                    )
                    // An APK whose info cannot be read keeps its prior type and gets no icon.
                    if (apkFile != null) {
                        val PACKAGE_DATA = BaseApplication.getInstance()
                            .filesDir.absolutePath + File.separator + "appIcon" + File.separator
                        // For example, package com.example.app saves its icon to
                        // filesDir/appIcon/appIcon_com.example.app.png.
                        val out_put_icon_path =
                            PACKAGE_DATA + "appIcon_" + apkFile.packageName + ".png"
                        IconSaver.saveDrawableAsIcon(
                            fileinfo, apkFile.icon, out_put_icon_path
                        )
                        fileinfo.uploadFileType = UploadFileType.APK
                        fileinfo.packageName = apkFile.packageName
                        // versionName 1.2 becomes V1.2; a missing versionName leaves version null.
                        fileinfo.version =
                            if (apkFile.versionName == null) null else "V" + apkFile.versionName
                    }
                }
            }
        }
        // Scanning runs on the caller's thread; only the pagedFiles update is moved to the Main
        // dispatcher.
        scope.launch(kotlinx.coroutines.Dispatchers.Main) {
            viewModel.pagedFiles.value =
                files
        }
    }
}
