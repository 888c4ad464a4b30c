package com.brireria.cloudphonenet.service

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.UploadFileType
import com.ld.common.server.IApkServer
import java.io.File

/**
 * 已安装应用列表（上传 APK 到云机时选择）。
 *
 * Some ROMs guard the list of installed apps with a runtime permission of their own; where it
 * exists it must be granted first, elsewhere the list is open to the app.
 */
class ApkServiceImpl : IApkServer {

    override fun obtainApkScanList(context: Context): List<UploadFileInfo>? {
        if (!isGranted(context)) return null
        val pm = context.packageManager ?: return null
        val packages = runCatching { pm.getInstalledPackages(0) }.getOrNull() ?: return null
        // User apps only, as the upload list shows them: the package name is the item's key (md5).
        return packages.mapNotNull { packageInfo ->
            val appInfo = packageInfo.applicationInfo ?: return@mapNotNull null
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) return@mapNotNull null
            if (packageInfo.packageName == context.packageName) return@mapNotNull null
            val path = appInfo.sourceDir ?: return@mapNotNull null
            UploadFileInfo().also { info ->
                info.name = appInfo.loadLabel(pm).toString()
                info.icon = appInfo.loadIcon(pm)
                info.packageName = packageInfo.packageName
                info.path = path
                info.size = File(path).length()
                info.fileName = File(path).name
                info.version = packageInfo.versionName?.let { "V$it" }
                info.uploadFileType = UploadFileType.APK
                info.setSizeLength(info.size)
                info.md5 = packageInfo.packageName
            }
        }
    }

    override fun supportPermission(): Boolean = runCatching {
        com.ld.base.arch.base.android.BaseApplication.instance.packageManager.getPermissionInfo(PERMISSION, 0)
        true
    }.getOrDefault(false)

    override fun isGranted(context: Context): Boolean =
        !supportPermission() || ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED

    override fun requestPermission(context: Context, onResult: (isGranted: Boolean) -> Unit) {
        if (isGranted(context)) {
            onResult(true)
            return
        }
        XXPermissions.with(context).permission(PERMISSION).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                onResult(allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                onResult(false)
            }
        })
    }

    companion object {
        /** 部分 ROM（MIUI、ColorOS 等）读取已安装应用列表的运行时权限 */
        const val PERMISSION = "com.android.permission.GET_INSTALLED_APPS"
    }
}
