/*
 * Reacts to host package broadcasts for packages that PackageCache knows with status 1, and
 * returns early when installer.started is true. goAsync keeps the broadcast pending while the work
 * runs, and the finally block releases it on every exit path, including the early returns inside
 * the try. After NativeCleaner cleans the package, a replace reinstalls it into installer from the
 * host APK with FORCE_UPDATE. A removal that also removed data fully uninstalls it from installer.
 */
package me.kang.virtual.x.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.compat.NativeCleaner
import app.ipc.AppManagerService
import locator.ServiceLocator
import me.kang.virtual.remote.InstallOptions
import me.kang.vm.interfaces.HostContextProvider
import app.process.ActivityManagerImpl
import virtual.pm.service.PackageCache
import app.virtual.VirtualCore
import java.io.File

/**
 * 应用安装，卸载事件 升级替换接收
 */
class PackageChangeReceiver(private val installer: AppManagerService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (installer.started) return
        val goAsync = goAsync()
        try {
            val action = intent?.action ?: return
            val data = intent.data ?: return
            val packageName = data.schemeSpecificPart ?: return
            val setting = PackageCache.getSetting(packageName)
            if (setting == null || setting.status != 1) {
                return
            }
            val am = ActivityManagerImpl.instance
            NativeCleaner.getCoreInstance().cleanPackage(packageName, -1)
            // Only two cases act. ACTION_PACKAGE_REPLACED reinstalls the package.
            // ACTION_PACKAGE_REMOVED acts only when EXTRA_DATA_REMOVED is true, which Android sets
            // for a real uninstall and not for the removal step of an update. Any other action
            // does nothing after the cleanup above.
            if (action == Intent.ACTION_PACKAGE_REPLACED) {
                //包更新安装
                val ai: ApplicationInfo? = try {
                    // The lookup goes through the host context's PackageManager, so the result is
                    // the APK the system now has installed. If the package is missing, the
                    // exception is printed and the method returns without installing.
                    val pm = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).getContext().packageManager
                    @Suppress("DEPRECATION")
                    pm.getApplicationInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }

                if (ai == null) {
                    return
                }
                val options = InstallOptions.makeOptions(true,
                    false, InstallOptions.UpdateStrategy.FORCE_UPDATE)
                // publicSourceDir gives the path of the updated APK. It is turned into a file Uri,
                // which is what installPackage takes.
                val uri = Uri.fromFile(File(ai.publicSourceDir))
                val result = installer.installPackage(uri, options)
                if (result.isUpdate == true) {
                    //更新成功
                }
            } else if (action == Intent.ACTION_PACKAGE_REMOVED &&
                intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, false)
            ) {
                //包删除
                installer.uninstallPackageFully(setting, true)
            }
        } finally {
            // Every return above lies inside the try, so each one passes through here and
            // completes the async broadcast.
            goAsync.finish()
        }
    }
}
