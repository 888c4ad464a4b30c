/*
 * Builds a ToInstallAppInfo from a host ApplicationInfo, taking its label, icon and source path
 * from the host package manager.
 */
package app.install2

import android.content.Context
import android.content.pm.ApplicationInfo
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstalledAppInfo

/**
 * 待安装的应用信息加载器
 */
class ToInstallAppInfoLoader(
    private val context: Context,
    private val applicationInfo: ApplicationInfo
) {
    fun load(): InstalledAppInfo.ToInstallAppInfo {
        val packageManager = context.packageManager
        return InstalledAppInfo.ToInstallAppInfo().apply {
            // The number of users that already have this package in VirtualBoxCore, or 0 when it
            // is not installed or has no user list.
            cloneCount = VirtualBoxCore.getInstallApp(applicationInfo.packageName)?.installedUsers?.size
                ?: 0
            name = applicationInfo.loadLabel(packageManager)
            packageName = applicationInfo.packageName
            icon = applicationInfo.loadIcon(packageManager)
            path = applicationInfo.sourceDir
        }
    }
}
