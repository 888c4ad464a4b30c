/*
 * Tags each upload entry as a picture or APK by its file extension and fills in package details
 * and an icon for APKs. It then posts the whole list to the model's LiveData. The loop runs
 * synchronously on the calling thread, and only the LiveData assignment is launched on
 * Dispatchers.Main.
 */
package com.ld.obdeza.viewmodel

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.ld.base.arch.base.android.AppContextHolder
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.obdeza.utils.AppIconCopier
import com.ld.obdeza.utils.ApkInfoHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 填充上传文件列表的图片/APK 标记及 APK 解析信息，
 * 最终切回主线程更新 [UploadFileViewModel.pagedFilesLiveData]。
 */
internal fun CoroutineScope.scanUploadFiles(
    list: ArrayList<UploadFileInfo>,
    model: UploadFileViewModel
) {
    for (info in list) {
        val path = info.path
        val fileExtension = FileUtils.getFileExtension(path)
        // Paths with a missing or blank extension are skipped, since comparing with false also
        // rejects a null result.
        if (fileExtension?.isBlank()==false){
            // Matching is case-sensitive, so JPG matches only if that exact string is in
            // imageExtensions.
            if (model.imageExtensions.contains(fileExtension)) {
                info.uploadFileType = UploadFileType.PICTURE
            }
            if (fileExtension == "apk") {
                val apkInfo = AppUtils.getApkInfo(path)
                // If the APK cannot be parsed, the entry keeps its previous type and gets no
                // package details.
                if (apkInfo != null) {
                    // The icon file is keyed by package name, so two APKs of one package share a
                    // file such as appIcon/appIcon_com.example.app.png under filesDir.
                    val iconPath =
                        AppContextHolder.instance.context.filesDir.absolutePath +
                            File.separator + "appIcon" + File.separator +
                            "appIcon_" + apkInfo.packageName + ".png"
                    AppIconCopier.copyIcon(info, apkInfo.icon, iconPath)
                    info.uploadFileType = UploadFileType.APK
                    info.packageName = apkInfo.packageName
                    info.version = ApkInfoHelper.versionOf(apkInfo)
                }
            }
        }

    }
    // LiveData.value must be set on the main thread, and it receives the same list instance that
    // was changed above.
    launch(Dispatchers.Main) {
        model.pagedFilesLiveData.value = list
    }

}
