package app.phone

import app.timer2.TimerTaskModel
import com.blankj.utilcode.util.FileUtils
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.bean.OBBInfo
import com.ld.obdeza.bean.SplitApkInfo

class ApkSplitUtils : TimerTaskModel() {

    companion object {
        // OBB file name = path segment after the last File.separator of the
        // file's absolute path; null when the info has no OBB paths.
        fun buildObbInfos(info: UploadFileInfo): ArrayList<OBBInfo>? {
            val obbPaths = info.obbPaths
            // An empty list also returns null, so callers never get an empty result.
            if (obbPaths.isNullOrEmpty()) return null
            return obbPaths.map { obbPath ->
                val obbName = FileUtils.getFileName(FileUtils.getFileByPath(obbPath))
                OBBInfo(
                    filePath = obbName,
                    installPath = "Android/obb/${info.packageName}/$obbName",
                )
            }.toCollection(ArrayList(obbPaths.size))
        }

        // Main APK first, then each split APK.
        fun buildSplitApkInfos(
            apkPath: String,
            splitApkPaths: List<String>?,
        ): List<SplitApkInfo> =
            listOf(apkPath).plus(splitApkPaths.orEmpty()).map { path ->
                val nameNoExtension = FileUtils.getFileNameNoExtension(path)
                // For example, path dir/base.apk gives fileName base.apk and newName base.
                SplitApkInfo(
                    fileName = nameNoExtension + "." + FileUtils.getFileExtension(path),
                    fileId = nameNoExtension,
                )
            }
    }


}
