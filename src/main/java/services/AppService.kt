// stand-in: the virtual-app engine's server side is not part of this build
package services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import androidx.core.content.pm.PackageInfoCompat
import androidx.work.s_2
import app.install.InstallError
import app.shortcut.UidSystem
import ipc.ServiceManager
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.ipc.IAppManager
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.remote.InstalledUserInfo
import pm.PackageManagerService
import java.io.File

/**
 * The engine's app service ("app", IAppManager), which the client takes as its local interface.
 * Each call does what the app's app.ipc.AppManagerService does, over the space kept in memory in
 * the package service ([PackageManagerService.packages]): per package its apk and the users that
 * have a copy. So isAppRunning tells that a package is in the space, isAppInstalled removes it with
 * every copy, isAppHiddenForUser removes one user's copy, isAppLaunchable gives a user a copy,
 * isAppPreinstalled tells that it runs in the 32-bit add-on, and grantAppPermission names a copy.
 */
class AppService : Binder(), IAppManager {
    init {
        attachInterface(this, "me.kang.virtual.x.IAppManager")
    }

    /** Packages the engine treats apart; XBinderProvider names them. */
    val specialPackages = HashSet<String>()

    val uidSystem = UidSystem()

    /** A host app removed or replaced (VirtualBoxCore.registerPackageBroadcast): its copies stop. */
    val riskReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.data?.schemeSpecificPart?.let { CoreServices.getCoreInstance().stop(it, -1) }
        }
    }

    private val packages: HashMap<String, InstalledAppInfo>
        get() = PackageManagerService.getSingleton().packages

    /** The server starts with an empty space: the stand-in saves none to load. */
    fun start() {
        synchronized(packages) { packages.clear() }
    }

    override fun asBinder(): IBinder = this

    override fun getAllInstalledApps(): List<InstalledAppInfo> = synchronized(packages) { packages.values.toList() }

    override fun getInstalledAppsForUser(packageName: String?): List<InstalledUserInfo> =
        synchronized(packages) { packages[packageName]?.installedUsers.orEmpty() }

    override fun getInstalledAppInfo(packageName: String?, flags: Int, userId: Int): InstalledAppInfo? {
        val app = synchronized(packages) { packages[packageName] } ?: return null
        return app.copy(appAlias = app.installedUsers.firstOrNull { it.userId == userId }?.appAlias)
    }

    override fun isAppInstalledForUser(userId: Int, packageName: String?): Boolean =
        PackageManagerService.getSingleton().isInstalled(packageName, userId)

    override fun isAppHiddenForUser(userId: Int, packageName: String?): Boolean = setCopy(packageName, userId, false)

    override fun isAppLaunchable(userId: Int, packageName: String?): Boolean = setCopy(packageName, userId, true)

    override fun isAppInstalled(packageName: String?): Boolean {
        val removed = synchronized(packages) { packages.remove(packageName) } != null
        if (removed) CoreServices.getCoreInstance().stop(packageName!!, -1)
        return removed
    }

    override fun isAppRunning(packageName: String?): Boolean = synchronized(packages) { packages.containsKey(packageName) }

    /** No package of the space is blocked here. */
    override fun isAppHidden(packageName: String?): Boolean = false

    override fun isEngineRunning(): Boolean = true

    override fun isAppPreinstalled(packageName: String?): Boolean =
        synchronized(packages) { packages[packageName]?.run64bitEngine == false }

    override fun grantAppPermission(packageName: String?, userId: Int, permissionName: String?): Boolean {
        synchronized(packages) {
            val app = packages[packageName] ?: return false
            packages[app.packageName] = app.copy(installedUsers = app.installedUsers.map {
                if (it.userId == userId) it.copy(appAlias = permissionName) else it
            })
        }
        return true
    }

    /** Whether the copy has been started, which is what app.ipc.AppManagerService answers. */
    override fun clearAppData(packageName: String?, userId: Int): Boolean =
        CoreServices.getCoreInstance().isRunning(packageName, userId)

    override fun getAppUid(packageName: String?): Int = uidSystem.uidMap[packageName] ?: -1

    override fun installApp(uri: Uri?, installOptions: InstallOptions?, resultReceiver: ResultReceiver?) {
        val result = install(uri, installOptions)
        resultReceiver?.send(0, Bundle().apply { putParcelable("result", result) })
    }

    /**
     * Gives [userId] a copy of a package in the space ([copy] true) or takes it away; the package
     * leaves the space with its last copy. False when there was nothing to change.
     */
    private fun setCopy(packageName: String?, userId: Int, copy: Boolean): Boolean {
        synchronized(packages) {
            val app = packages[packageName] ?: return false
            val users = app.installedUsers
            if (copy) {
                if (users.none { it.userId == userId }) {
                    packages[app.packageName] = app.copy(installedUsers = (users + InstalledUserInfo(userId)).sortedBy { it.userId })
                }
                return true
            }
            if (users.none { it.userId == userId }) return false
            val left = users.filter { it.userId != userId }
            if (left.isEmpty()) packages.remove(app.packageName) else packages[app.packageName] = app.copy(installedUsers = left)
        }
        CoreServices.getCoreInstance().stop(packageName!!, userId)
        return true
    }

    /**
     * Records the apk at [uri] (a file) in the space, its package read from the apk or, failing
     * that, from the host app installed from it. An apk with native code only for 32-bit ABIs
     * needs the add-on (the engine's rule, VirtualBoxCore.isInstallOnPlugin). The same apk again
     * is a further copy, for the first user without one; another apk of a package replaces it.
     */
    private fun install(uri: Uri?, options: InstallOptions?): InstallResult {
        val path = uri?.takeIf { it.scheme == "file" }?.path ?: return InstallResult.makeFailed(InstallError.APK_PATH_FAIL)
        if (options == null) return InstallResult.makeFailed(InstallError.APK_OPTION_FAIL)
        if (!File(path).isFile) return InstallResult.makeFailed(InstallError.APK_FILE_FAIL)
        val pm = ServiceManager.getEnvironment().getContext2().packageManager
        val info: PackageInfo = runCatching { pm.getPackageArchiveInfo(path, 0) }.getOrNull()
            ?: pm.getInstalledPackages(0).firstOrNull { it.applicationInfo?.sourceDir == path }
            ?: return InstallResult.makeFailed(InstallError.APK_PARSE_FAIL)
        val packageName = info.packageName
        val appInfo = info.applicationInfo ?: return InstallResult.makeFailed(InstallError.APK_PARSE_FAIL, packageName)
        appInfo.sourceDir = path
        val onPlugin = VirtualBoxCore.isInstallOnPlugin(appInfo)
        if (onPlugin && !VirtualBoxCore.isPluginEngineInstall()) {
            return InstallResult.makeFailed(InstallError.PLUGIN_NOT_EXIST, packageName)
        }
        val versionCode = PackageInfoCompat.getLongVersionCode(info)
        synchronized(packages) {
            val existing = packages[packageName]
            if (existing != null && existing.apkPath == path) {
                val users = existing.installedUsers.map { it.userId }
                val userId = generateSequence(0) { it + 1 }.first { it !in users }
                if (!s_2.q().exists(userId)) return InstallResult.makeFailed(InstallError.INTERNAL_ERROR, packageName)
                packages[packageName] = existing.copy(installedUsers = (existing.installedUsers + InstalledUserInfo(userId, options.appAlias)).sortedBy { it.userId })
                return InstallResult.makeSuccess(packageName, true, userId, versionCode, info.versionName)
            }
            val now = System.currentTimeMillis()
            packages[packageName] = InstalledAppInfo(
                packageName = packageName,
                installedTime = now,
                run64bitEngine = !onPlugin,
                apkPath = path,
                firstInstallTime = existing?.firstInstallTime ?: now,
                installedUsers = existing?.installedUsers ?: listOf(InstalledUserInfo(0, options.appAlias)),
                versionCode = versionCode,
                versionName = info.versionName
            )
            return InstallResult.makeSuccess(packageName, existing != null, 0, versionCode, info.versionName)
        }
    }

}
