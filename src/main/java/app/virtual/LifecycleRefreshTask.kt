/*
 * Reconciles the virtual app list against the host once per checkIfAppUpdate call. Each mode-1 app
 * is looked up in the host package manager: a missing host package leads to an uninstall, and a
 * newer host copy is force-reinstalled from its APK path. A single flag records whether anything
 * changed, and the listeners are notified at most once, after the loop.
 */
package app.virtual

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.ipc.AppManagerHelper
import locator.ServiceLocator
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallOptions
import me.kang.vm.interfaces.HostContextProvider
import java.io.File

/**
 * Compares the installed virtual apps with their copies on the host: apps missing on the host
 * are uninstalled, apps updated on the host are reinstalled, and after any change the
 * registered [VirtualBoxCore.IAppListChangeListener]s are notified.
 */
class LifecycleRefreshTask(
    val manager: VirtualCore,
    val lifecycleOwner: LifecycleOwner
) {

    fun checkIfAppUpdate() {
        val installedApps = AppManagerHelper.installedApps
        // A null app list means nothing is checked and no listener is notified.
        if (installedApps == null) {
            return
        }
        Log.d("VMS-CORE", "checkIfAppUpdate: installedApps=$installedApps")
        var hasChanged = false
        for (app in installedApps) {
            // Only entries with appMode 1 are compared with the host; every other mode is left
            // untouched.
            if (app.appMode != 1) {
                continue
            }
            var packageInfo: PackageInfo? = null
            try {
                // A NameNotFoundException leaves packageInfo null, which the next step treats as
                // the app being gone from the host.
                packageInfo = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore)
                    .requirePackageManager()
                    .getPackageInfo(app.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }

            if (packageInfo == null) {
                Log.d(
                    "VMS-CORE",
                    "checkIfAppUpdate: " + app.packageName + " not found, ready to uninstall"
                )
                // The uninstall result is not checked, so an uninstall always counts as a change.
                VirtualBoxCore.uninstallApp(app.packageName)
                hasChanged = true
            } else if (packageInfo.lastUpdateTime > app.lastUpdateTime &&
                packageInfo.applicationInfo != null
            ) {
                Log.d(
                    "VMS-CORE",
                    "checkIfAppUpdate: " + app.packageName +
                            " has changed, lastUpdateTime change from " +
                            app.lastUpdateTime + " to " + packageInfo.lastUpdateTime
                )
                // Reached only when the host time is strictly newer, e.g. 2000 against a stored
                // 1000; equal times or a missing applicationInfo skip the app.
                val options = InstallOptions.makeOptions(
                    true, false, InstallOptions.UpdateStrategy.FORCE_UPDATE
                )
                val result = VirtualBoxCore.installPackage(
                    Uri.fromFile(File(packageInfo.applicationInfo!!.sourceDir)), options
                )
                Log.d("VMS-CORE", "checkIfAppUpdate: installResult=$result")
                // A failed install is only logged, so if it is the sole change the listeners are
                // not notified.
                if (result.isSuccess) {
                    hasChanged = true
                }
            }
        }
        if (!hasChanged) {
            Log.d("VMS-CORE", "checkIfAppUpdate: no need to update")
            return
        }
        // Notify the app-list-change listeners registered through addAppListChangedListener.
        manager.notifyAppListChanged()
    }
}
