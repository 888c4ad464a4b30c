/*
 * Gives callers access to the virtual app-manager service and host package queries. getAppManager
 * keeps one cached IAppManager and fetches it again under a lock whenever it is missing or its
 * binder has died; most other methods call through it. The methods fail in different ways: some
 * rethrow wrapped exceptions, some return null or false, and getPackageState throws
 * AppServerCrashException. installApk turns the asynchronous installApp callback into a blocking
 * call by waiting on a ConditionVariable.
 */
package app.ipc

import android.net.Uri
import android.os.ConditionVariable
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.inject.ServiceHelper
import app.packer.AppFilter
import app.packer.BinderDeathRecipient
import app.virtual.Logger2
import app.virtual.VirtualCore
import errors.AppServerCrashException
import app.install.InstallError
import locator.ServiceLocator
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.ipc.IAppManager
import me.kang.virtual.x.server.InstallCallbackStub
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import vm.AppManagerProxy

object AppManagerHelper {
    /**
     * Shared cache for getAppManager. It is volatile so the lock-free alive check sees an instance
     * written by another thread. It stays null until the first lookup, or while the service cannot
     * be found.
     */
    @Volatile
    @JvmField
    var appManager: IAppManager? = null

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        try {
            return AppManagerHelper.getAppManager().isAppInstalled(packageName)
        } catch (e: RemoteException) {
            // RemoteException is converted by ServiceHelper.wrapException and rethrown, unlike
            // getInstalledAppInfo, which returns null on failure.
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    fun hasArm64Addon(): Boolean {
        ServiceLocator.get(AddonManager::class.java)
        // Checks the host device's package manager, not the virtual space.
        return this.isHostPackageInstalled("com.ld.virtual.addon.arm64")
    }

    @JvmStatic
    fun isVirtualInstalled(pkg: String): Boolean {
        try {
            return AppManagerHelper.getAppManager().isAppInstalled(pkg)
        } catch (e: RemoteException) {
            e.printStackTrace()
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    val installedApps: MutableList<InstalledAppInfo>?
        /**
         * Return the installed apps, filtered by the GMS display setting.
         *
         * @return a list of installed app.
         */
        get() {
            // The setting is read on every access, so a changed config applies on the next call.
            val showGmsApps = VirtualCore.instance.config.isShowGmsApps
            return this.filterInstalledApps(showGmsApps)
        }

    @JvmStatic
    fun filterInstalledApps(showGmsApps: Boolean): MutableList<InstalledAppInfo>? {
        // Any Throwable, including one from getAppManager, produces null rather than an empty
        // list, so callers must handle null.
        return try {
            val appManager = AppManagerHelper.getAppManager()
            @Suppress("UNCHECKED_CAST")
            val installedApps = appManager.getAllInstalledApps() as List<InstalledAppInfo>
            val showApps: MutableList<InstalledAppInfo> = ArrayList<InstalledAppInfo>()
            for (installedApp in installedApps) {
                // The hidden check runs first, so hidden packages are dropped even when
                // showGmsApps is true. GMS packages are dropped only when it is false.
                if (AppFilter.hiddenPackages.contains(installedApp.packageName)) {
                    Log.w("AppManager", "getInstalledApps: filter isHiddenApp, " + installedApp.packageName)
                } else if (!showGmsApps && AppFilter.isGmsPackage(installedApp.packageName)) {
                    Log.w(
                        "AppManager",
                        "getInstalledApps: filter nonsupport gms app, " + installedApp.packageName
                    )
                } else {
                    showApps.add(installedApp)
                }
            }
            showApps
        } catch (e: Throwable) {
            Log.w("AppManager", "getInstalledApps failed", e)
            null
        }
    }


    /**
     * The launchable apps of the device that can be cloned into the virtual space (not the host
     * itself; system apps only when asked).
     */
    @JvmStatic
    fun queryCanInstallApps(includeSystemApp: Boolean): List<InstalledAppInfo.ToInstallAppInfo> {
        // Throws ClassCastException if the registered HostContextProvider is not a VirtualCore.
        val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        val pm = context.packageManager
        // Drops the host package itself, then apps with the FLAG_SYSTEM bit unless
        // includeSystemApp is true, then apps with no launch intent. Each remaining app is loaded
        // into a ToInstallAppInfo.
        return pm.getInstalledApplications(0)
            .filter { it.packageName != context.packageName }
            .filter { includeSystemApp || it.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM == 0 }
            .filter { pm.getLaunchIntentForPackage(it.packageName) != null }
            .map { app.install2.ToInstallAppInfoLoader(context, it).load() }
    }

    @JvmStatic
    fun installApk(uri: Uri, option: InstallOptions): InstallResult {
        // The ConditionVariable starts closed, so block waits until the install callback opens it.
        val lock = ConditionVariable()
        // A one-element array lets the callback replace the result. The preset UNKNOWN failure is
        // returned unless the callback writes element 0.
        val result = arrayOf<InstallResult>(
            InstallResult.makeFailed(InstallError.UNKNOWN, null)
        )
        getAppManager().installApp(uri, option, InstallCallbackStub(result, lock))
        // Blocks with no timeout, so the caller waits until the lock is opened.
        lock.block()
        return result.first()
    }

    @JvmStatic
    fun getInstalledAppInfo(flags: Int, packageName: String): InstalledAppInfo? {
        try {
            // Any failure is printed and null is returned.
            return getAppManager().getInstalledAppInfo(packageName, 0, flags)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun getPackageState(packageName: String): Boolean {
        try {
            return getAppManager().isAppRunning(packageName)
        } catch (e: Throwable) {
            // Any failure, including a remote one, is reported as AppServerCrashException.
            throw AppServerCrashException("App-Server has crash!", e, 0)
        }
    }

    @JvmStatic
    fun getAppManager(): IAppManager {
        // Fast path with no lock: a cached binder that is alive is reused. A null cache or a dead
        // binder triggers a new lookup.
        if (appManager?.asBinder()?.isBinderAlive != true) {
            synchronized(AppManagerHelper::class.java) {
                // Checks again under the lock, so threads that queued behind a refresh reuse its
                // result instead of fetching again.
                if (appManager?.asBinder()?.isBinderAlive == true) return appManager!!
                val binder: IBinder? = ServiceHelper.getService("app")
                appManager = if (binder == null) {
                    null
                } else {
                    // Uses the service object directly when it lives in this process, and
                    // otherwise wraps the binder in AppManagerProxy.
                    val localInterface = binder.queryLocalInterface("me.kang.virtual.x.IAppManager")
                    if (localInterface is IAppManager) localInterface else AppManagerProxy(binder)
                }
                val logService = ServiceLocator.get(LogService::class.java)
                // Throws ClassCastException if the registered LogService is not a Logger2.
                logService as Logger2
                Logger2.log("xx", "获取到[APP]服务：$appManager")

                // 注册死亡回调
                appManager?.asBinder()?.let { it.linkToDeath(BinderDeathRecipient(it), 0) }
            }
        }

        // If the service lookup returned null, this throws NullPointerException.
        return appManager!!
    }

    /**
     * Check whether it is installed.
     *
     * @param packageName The package
     * @return True if installed.
     *
     */
    @JvmStatic
    fun isHostPackageInstalled(packageName: String?): Boolean {

        // Null or empty names return false without querying the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false
        }

        return try {
            val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            // getApplicationInfo throws for an unknown package, which the catch below turns into
            // false.
            virtualCore.getHostPackageManager().getApplicationInfo(packageName, 0) != null
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

}
