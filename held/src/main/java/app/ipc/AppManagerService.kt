/*
 * Acts as an in-app package manager behind a binder interface: it installs APKs into private
 * storage, enables an installed package for more virtual users, answers install-state queries, and
 * removes packages or single-user copies. State lives in three places: PackageCache (a parsed
 * package plus a PackageSetting per package), the per-user PackageUserState inside each setting,
 * and the name-to-uid map of uidAllocator. Changes are written out through persister.save().
 * installPackage parses the APK, applies the update strategy and ABI checks to pick dataStorage,
 * allocates a uid, prepares data directories and writes package.ini and signature.ini, then
 * caches, saves and notifies. Installs and removals end in notifyInstalled or notifyUninstalled,
 * which send a package broadcast and invalidate the shared installed-apps cache.
 */
package app.ipc

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.os.ResultReceiver
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.abi.NativeLibraryHelper
import app.abi.PresetPackages
import app.applist.PrefsStore
import vm.AppManagerStub
import app.content.AppDataCleaner
import app.dirs.DataDirs
import app.inject.ServiceLocator
import app.install.InstallError
import app.packages.PackageCache
import app.packages.PackageLoader
import virtual.pm.service.PackageSettingsFile
import app.packages.UserPreferencesStore
import app.parser.PackageParser
import app.process.ActivityManagerService
import app.process.ProcessController
import app.process.UidAllocator
import app.server.ApkFiles
import app.server.InstalledAppsCache
import app.server.InstalledAppsCacheHolder
import app.server.ServerUtils
import app.storage3.VirtualPaths
import app.system.SystemApps
import app.text.PathStrings
import user.service.UserManagerClient
import app.virtual.VirtualCore
import app.virtual.VirtualLogger
import boxenv.XReflect
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.remote.InstalledUserInfo
import me.kang.virtual.remote.VUserInfo
import me.kang.virtual.x.addon.PluginHelper
import me.kang.virtual.x.server.AppServiceDelegate
import me.kang.virtual.x.server.pm.PackageSetting
import me.kang.virtual.x.server.pm.PackageUserState
import me.kang.virtual.x.server.pm.parse.ParsedPackage
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import mirror.android.content.pm.ApplicationInfoN
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Remote calls arrive through the overrides of AppManagerStub. installApp, isAppInstalled and
 * scanApps take the lock on this instance before changing package state, while the other overrides
 * touch PackageCache and settings without that lock.
 */
class AppManagerService : AppManagerStub() {

    companion object {
        private const val TAG = "AppManagerService"

        @JvmField
        var instance: AppManagerService? = null

        /**
         * Clears one package's data for one virtual user, or for every user from
         * UserManagerClient.getUsers(false) when userId is -1. Settings with dataStorage 1 or 2
         * have their per-user directory under userDataRoot handled locally; any other value is
         * sent as a plugin request. In every case AppDataCleaner then clears the package for
         * userId, and the user's preference keys prefixed with the package name and @ are removed.
         */
        @JvmStatic
        fun deleteUserData(userId: Int, setting: PackageSetting) {
            ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            val dataStorage = setting.dataStorage
            // True for dataStorage 0 or any value other than 1 and 2; a setting with dataStorage
            // 2, for example, takes the local-directory branch below.
            val virtualEngineEnabled = !(dataStorage == 2 || dataStorage == 1)
            if (!virtualEngineEnabled) {
                // ensureDirExists runs first on both the user directory and the package directory,
                // so the path handed on below exists even for a user that never ran the package.
                if (userId == -1) {
                    UserManagerClient.getUsers(false).forEach {
                        val packageName = setting.packageName
                        val userDir = File(VirtualPaths.userDataRoot, it.id.toString())
                        VirtualPaths.ensureDirExists(userDir, isBackup = false)
                        val f = File(userDir, packageName)
                        VirtualPaths.ensureDirExists(f, isBackup = false)
                        androidx.work.s_2.o(f)
                    }
                } else {
                    val packageName = setting.packageName
                    val userDir = File(VirtualPaths.userDataRoot, userId.toString())
                    VirtualPaths.ensureDirExists(userDir, isBackup = false)
                    val f = File(userDir, packageName)
                    VirtualPaths.ensureDirExists(f, isBackup = false)
                    androidx.work.s_2.o(f)
                }
            }
            if (virtualEngineEnabled) {
                val packageName = setting.packageName
                if (AppManagerHelper.hasArm64Addon()) {
                    // For -1 every user id from getUsers(false) goes into the request, so users 0
                    // and 2 give [0, 2]; otherwise the array holds just userId.
                    val userIds = if (userId == -1) {
                        val users: List<VUserInfo> = UserManagerClient.getUsers(false)
                        IntArray(users.size) {
                            users[it].id
                        }
                    } else {
                        intArrayOf(userId)
                    }
                    // The request is built and sent only when hasArm64Addon returns true;
                    // otherwise nothing is sent for these settings before the cleaner below runs.
                    val request = PluginHelper.newRequest()
                    request.action = PluginHelper.actions[6]
                    request.put(userIds, "user_ids")
                    request.put(packageName, "package_name")
                    request.send()
                }
            }
            // Lazily creates the shared AppDataCleaner with a double-checked lock on its class, so
            // concurrent callers end up using one instance.
            var cleaner: AppDataCleaner? = AppDataCleaner.instance
            if (cleaner == null) {
                synchronized(AppDataCleaner::class.java) {
                    cleaner = AppDataCleaner.instance
                    if (cleaner == null) {
                        cleaner = AppDataCleaner()
                        AppDataCleaner.instance = cleaner
                    }
                }
            }
            // Runs for both storage branches with the same userId, including -1.
            cleaner!!.clear(setting.packageName, userId)
            val packageName = setting.packageName
            // Keys of the form <package>@<suffix> in this user's preference store belong to the
            // package. For package a.b the key a.b@x is removed while a.bc@x is kept, because the
            // prefix includes the @.
            val prefs: SharedPreferences = UserPreferencesStore.get(userId).prefs
            val all = prefs.all
            if (all != null) {
                for (key in all.keys) {
                    if (key.startsWith("${packageName}@")) {
                        prefs.edit().remove(key).apply()
                    }
                }
            }
        }
    }

    init {
        // Binder's attachInterface makes queryLocalInterface with this descriptor return this
        // object, so in-process callers get the service directly instead of a proxy.
        attachInterface(this, "me.kang.virtual.x.IAppManager")
    }

    /**
     * Set to true only while scanApps runs its block, so a call that sees it true returns at once
     * instead of scanning again.
     */
    @JvmField
    var started = false
    /**
     * Holds the name-to-uid map and the last assigned uid; every access to uidMap in this class
     * synchronizes on the map.
     */
    val uidAllocator: UidAllocator = UidAllocator()
    /**
     * Registered remote listeners. Each beginBroadcast in the notify methods is matched by
     * finishBroadcast, as RemoteCallbackList requires.
     */
    val listeners: RemoteCallbackList<IInterface> = RemoteCallbackList()
    /**
     * Saved after each change to install state; scanApps loads it before anything else.
     */
    val persister: PackageSettingsFile = PackageSettingsFile(this)
    /**
     * Package names reported as hidden by isAppHidden.
     */
    val blockedPackages: HashSet<String> = HashSet()
    val delegate: AppServiceDelegate = AppServiceDelegate(this)

    /**
     * Lists each virtual user id on which this package's PackageUserState is marked installed,
     * paired with the alias stored in PrefsStore, or an empty string when none is stored. Users
     * are visited in the order of getUserIds(). An unknown package gives an empty list.
     */
    override fun getInstalledAppsForUser(packageName: String): List<InstalledUserInfo> {
        val setting: PackageSetting = PackageCache.getSetting(packageName) ?: return emptyList()
        val installedUsers = ArrayList<InstalledUserInfo>()
        // index only counts loop passes for the log line.
        var index = 0
        for (i in androidx.work.s_2.q().getUserIds()) {
            setting.readUserState(i).let { state ->
                Log.d(
                    TAG,
                    android.support.v4.media.k_2.g(
                        index, "getInstalledUsers: packageName=", packageName, ", index=",
                        ", installed="
                    ).append(state.installed).toString()
                )
                if (state.installed) {
                    // The alias lookup key is built from the user id and the package name; a
                    // missing key yields an empty alias.
                    val key = com.anythink.basead.exoplayer.e.a.n_2.a(i, packageName, "_")
                    val aliasName = PrefsStore.get().prefs.getString(key, "")
                    val userInfo = InstalledUserInfo(i, aliasName)
                    installedUsers.add(userInfo)
                }
            }
            index++
        }
        return installedUsers
    }

    override fun getAllInstalledApps(): List<InstalledAppInfo?> {
        // Copies the cached packages under the PackageCache lock, so the loop below works on a
        // snapshot and concurrent installs cannot disturb the iteration.
        val packages: Collection<ParsedPackage> = synchronized(PackageCache) {
            PackageCache.packages.values.toList()
        }
        val installedApps = ArrayList<InstalledAppInfo>()
        for (parsedPackage in packages) {
            val packageSetting: PackageSetting? = parsedPackage.setting
            // Parsed packages without a setting are left out of the result.
            if (packageSetting != null) {
                installedApps.add(
                    InstalledAppInfo(
                        packageName = packageSetting.packageName,
                        packageAppMode = packageSetting.appMode,
                        packageAppDataStorage = packageSetting.dataStorage,
                        packageVirtualUserId = packageSetting.appId,
                        installedTime = packageSetting.lastUpdateTime,
                        run64bitEngine = packageSetting.isRunOnHost(),
                        apkPath = packageSetting.apkPath
                    )
                )
            }
        }
        return installedApps.toMutableList()
    }

    /**
     * Null names are never hidden; otherwise membership in blockedPackages decides.
     */
    override fun isAppHidden(packageName: String?): Boolean {
        return packageName?.let { blockedPackages.contains(it) } ?: false
    }

    /**
     * Reports whether a parsed package is cached under the name, not whether any process is alive.
     * Null and empty names give false.
     */
    override fun isAppRunning(packageName: String?): Boolean {
        return packageName != null && packageName.isNotEmpty() && PackageCache.get(packageName) != null
    }

    /**
     * Removes the package entirely when a setting exists: uninstallPackageFully runs under this
     * instance's lock with notification, and true is returned. Without a setting nothing changes
     * and false is returned.
     */
    override fun isAppInstalled(packageName: String?): Boolean {
        synchronized(this) {
            val setting = PackageCache.getSetting(packageName) ?: return false
            uninstallPackageFully(setting, true)
        }
        return true
    }

    /**
     * Marks the package installed for an existing virtual user. If it was not yet installed there,
     * the flag is set, listeners and an added broadcast for that user follow, and settings are
     * saved. True is returned whenever the user exists and the package has a setting, even if
     * nothing changed. installPackage uses this to finish a clone.
     */
    override fun isAppLaunchable(userId: Int, pkg: String?): Boolean {
        if (androidx.work.s_2.q().exists(userId)) {
            val setting: PackageSetting? = PackageCache.getSetting(pkg)
            if (setting != null) {
                if (!setting.readUserState(userId).installed) {
                    setting.modifyUserState(userId).installed = true
                    notifyInstalled(setting, userId, true)
                    persister.save()
                }
                return true
            }
        }
        return false
    }

    /**
     * Looks up the uid recorded under this key, either a package name or a shared user id, while
     * holding the uidMap lock. Unknown or null names give -1.
     */
    override fun getAppUid(packageName: String?): Int {
        if (packageName == null) {
            return -1
        }
        synchronized(uidAllocator.uidMap) {
            return uidAllocator.uidMap[packageName] ?: -1
        }
    }

    /**
     * Builds the info from the package setting, then adds the alias stored under
     * <package>_<userId> (a.b_2, for example) and the version from the parsed package. flags is
     * not read. A null name or a package without a setting gives null.
     */
    override fun getInstalledAppInfo(packageName: String?, flags: Int, userId: Int): InstalledAppInfo? {
        synchronized(PackageCache::class.java) {
            var info: InstalledAppInfo? = null
            if (packageName != null) {
                PackageCache.getSetting(packageName)?.let {
                    info = InstalledAppInfo(
                        packageName = it.packageName,
                        packageAppMode = it.appMode,
                        packageAppDataStorage = it.dataStorage,
                        packageVirtualUserId = it.appId,
                        installedTime = it.lastUpdateTime,
                        run64bitEngine = it.isRunOnHost(),
                        apkPath = it.apkPath
                    )
                }
                info?.let {
                    val aliaName =
                        PrefsStore.get().prefs.getString("${packageName}_$userId", "")
                    it.appAlias = aliaName
                }

                val packageParsed: ParsedPackage? =
                    PackageCache.get(packageName)
                // When the setting exists but no parsed package is cached, this method leaves the
                // version fields unset.
                if (packageParsed != null) {
                    info?.versionCode = packageParsed.versionCode
                    info?.versionName = packageParsed.versionName
                }
                return info
            }
        }
        return null
    }

    /**
     * True only when a cached package has a setting whose isRunOnHost() is false.
     */
    override fun isAppPreinstalled(packageName: String?): Boolean {
        val setting: PackageSetting? = PackageCache.get(packageName)?.setting
        if (setting != null) {
            ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            if (!setting.isRunOnHost()) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the package from one virtual user. If that user is the only one with it installed,
     * the whole package is uninstalled. Otherwise its processes for that user are killed, the user
     * state is set not installed and saved, that user's data is deleted and a removal broadcast
     * goes to that user. Either way the alias for the user is cleared and true is returned. False
     * means the user does not exist, the package is unknown, or it is not installed for that user.
     */
    override fun isAppHiddenForUser(userId: Int, packageName: String): Boolean {
        if (!androidx.work.s_2.q().exists(userId)) return false
        val setting: PackageSetting = PackageCache.getSetting(packageName) ?: return false
        val users: List<InstalledUserInfo> = getInstalledAppsForUser(packageName)
        val found: InstalledUserInfo? = users.firstOrNull { it.userId == userId }

        if (found != null) {
            if (users.size == 1)
                uninstallPackageFully(setting, notify = true)
            else {
                ServerUtils.activityManager().killAppByPkg(packageName, userId)
                setting.modifyUserState(userId).installed = false
                persister.save()
                deleteUserData(userId, setting)
                notifyUninstalled(setting, userId)
            }
            PackageSetting.setAlias(userId, packageName, null)
            return true
        }
        return false
    }

    override fun isEngineRunning(): Boolean {
        return true
    }

    /**
     * Requires a non-empty name, an existing user and a known package; the answer is the installed
     * flag of that user's state.
     */
    override fun isAppInstalledForUser(userId: Int, pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) return false
        if (!androidx.work.s_2.q().exists(userId)) return false
        val setting: PackageSetting = PackageCache.getSetting(pkg) ?: return false
        return setting.readUserState(userId).installed
    }

    /**
     * Installs under this instance's lock, so installs and scanApps do not interleave. It then
     * sends the InstallResult to receiver under key result with result code 0, whether the install
     * succeeded or failed. With a null receiver the result is dropped.
     */
    override fun installApp(uri: Uri?, options: InstallOptions?, receiver: ResultReceiver?) {
        val result = synchronized(this) {
            installPackage(uri, options)
        }
        if (receiver != null) {
            val bundle = Bundle()
            bundle.putParcelable("result", result)
            receiver.send(0, bundle)
        }
    }

    /**
     * Clears nothing: returns the launched flag of the user's state, and false for an unknown
     * package.
     */
    override fun clearAppData(packageName: String?, userId: Int): Boolean {
        val setting: PackageSetting = PackageCache.getSetting(packageName) ?: return false
        val state = setting.readUserState(userId)
        if (state.launched) {
            return true
        }
        return false
    }

    /**
     * The second argument is used as the virtual user id for the alias. The alias is stored for
     * that package and user, and the method always returns true.
     */
    override fun grantAppPermission(packageName: String, permissions: Int, alias: String?): Boolean {
        PackageSetting.setAlias(permissions, packageName, alias)
        return true
    }

    // Internal Functions ↓↓↓

    /**
     * Loads the saved package settings and installs the preset host packages that are not installed yet.
     */
    fun scanApps() {
        // started is true only while another call is inside the block below, so a concurrent
        // second call returns at once rather than waiting and scanning twice.
        if (started) {
            return
        }
        synchronized(this) {
            started = true
            persister.load()
            // A load that marked the file dirty is written back at once, with the flag cleared
            // first.
            if (persister.dirty) {
                persister.dirty = false
                persister.save()
            }
            // Each preset name not yet in PackageCache is installed from the host's
            // publicSourceDir with FORCE_UPDATE. A name the host lacks throws
            // NameNotFoundException, which runCatching drops, so the loop goes on.
            for (packageName in PresetPackages.packages as HashSet<String>) {
                if (!isAppRunning(packageName)) {
                    kotlin.runCatching {
                        val ai: ApplicationInfo =
                            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore)
                                .requirePackageManager().getApplicationInfo(packageName, 0)
                        val options = InstallOptions.makeOptions(
                            true, false,
                            InstallOptions.UpdateStrategy.FORCE_UPDATE
                        )
                        installPackage(Uri.fromFile(File(ai.publicSourceDir)), options)
                    }
                }
            }
            // Runs after the settings load and the preset installs; started is then cleared so a
            // later call can scan again.
            PackageLoader.instance.loadAll()
            started = false
        }
    }

    /**
     * Installs or updates an APK from a file: URI and reports expected failures as an
     * InstallResult. Checks run in order: URI and options, an existing regular file, a successful
     * parse, and plugin availability. An APK matching the installed one by path and timestamp is
     * then handled as a clone into another virtual user, and an existing package goes through the
     * update strategy. Cache and settings are not changed before the addon and permission checks,
     * so those failures leave an existing install registered.
     */
    fun installPackage(uri: Uri?, options: InstallOptions?): InstallResult {
        Log.d(TAG, "installPackageImpl() called with: path = ${uri?.path}, options = $options")
        // Taken before any work, so firstInstallTime and lastUpdateTime record when this install
        // began.
        val startInstall = System.currentTimeMillis()
        if (uri == null || uri.scheme == null) {
            return InstallResult.fail(InstallError.APK_PATH_FAIL, null)
        }
        if (options == null) {
            return InstallResult.fail(InstallError.APK_OPTION_FAIL, null)
        }
        var isUpdate = false
        // Only file: URIs (in any case, FILE: included) with a non-empty path are accepted;
        // content: and other schemes fail with APK_PATH_FAIL.
        val path = if (uri.scheme.equals("file", true) && !TextUtils.isEmpty(uri.path)) {
            uri.path!!
        } else {
            return InstallResult.fail(InstallError.APK_PATH_FAIL, null)
        }
        val dataApkFile: File = File(path)
        if (!dataApkFile.exists() || !dataApkFile.isFile) {
            return InstallResult.fail(InstallError.APK_FILE_FAIL, null)
        }
        // Parse errors are printed and turned into null, which becomes APK_PARSE_FAIL below.
        val pkg: ParsedPackage? = runCatching {
            PackageParser.parse(dataApkFile)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        if (pkg == null || pkg.packageName == null)
            return InstallResult.fail(InstallError.APK_PARSE_FAIL, null)

        if (VirtualBoxCore.isInstallOnPlugin(pkg.applicationInfo) && !VirtualBoxCore.isPluginEngineInstall()) {
            return InstallResult.fail(InstallError.PLUGIN_NOT_EXIST, pkg.packageName)
        }
        val existPkg: ParsedPackage? = PackageCache.get(pkg.packageName)
        val existSetting: PackageSetting? = existPkg?.setting
        // The same absolute path and the same modification time as the installed APK are treated
        // as a clone request. Nothing is reinstalled; the package is enabled for one more virtual
        // user.
        if (existPkg != null && TextUtils.equals(existSetting!!.apkPath, dataApkFile.absolutePath) &&
            File(existSetting.apkPath).lastModified() == dataApkFile.lastModified()
        ) {
            Log.d(TAG, "installPackageImpl: clone app")
            val list = getInstalledAppsForUser(existPkg.packageName)
            // Picks the first gap in the installed user ids by comparing each entry with its
            // position. Ids [0, 1, 3] give 2, while [0, 1, 2] give 3, the list size.
            var newUserId = list.size
            for (index in list.indices) {
                if (list[index].userId != index) {
                    newUserId = index
                    break
                }
            }
            val userManager = UserManagerClient.instance
            // A user id that does not exist yet is created with the name Space <id+1>, so id 2
            // becomes Space 3. A RemoteException or a null result fails the clone with
            // INTERNAL_ERROR.
            if (userManager.getUserInfo(newUserId) == null) {
                var result: VUserInfo? = null
                try {
                    result = userManager.getService()
                        .createUser("Space ${newUserId + 1}", 2)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                if (result == null) return InstallResult.fail(
                    InstallError.INTERNAL_ERROR,
                    pkg.packageName
                )
            }

            // The alias is stored before isAppLaunchable marks the package installed for the new
            // user and notifies. The result reports isUpdate true and that user id.
            PackageSetting.setAlias(newUserId, existPkg.packageName, options.appAlias)
            if (isAppLaunchable(newUserId, existPkg.packageName)) {
                return InstallResult(
                    isSuccess = true,
                    packageName = existPkg.packageName,
                    failReason = null,
                    isUpdate = true,
                    userId = newUserId,
                    versionCode = pkg.versionCode,
                    versionName = pkg.versionName
                )
            }
            return InstallResult.fail(InstallError.INTERNAL_ERROR, pkg.packageName)
        }
        // For an existing package the strategy decides. IGNORE_NEW_VERSION returns success without
        // changing anything, COMPARE_VERSION rejects only a lower versionCode, and
        // TERMINATE_IF_EXIST fails with FORBID_OVERWRITE. Any other strategy, FORCE_UPDATE
        // included, continues. Continuing stops the package's processes for user -1 and flags the
        // run as an update.
        if (existPkg != null) {
            Log.d(TAG, "installPackageImpl: update app")
            when (options.updateStrategy) {
                InstallOptions.UpdateStrategy.IGNORE_NEW_VERSION -> {
                    return InstallResult(
                        isSuccess = true,
                        packageName = pkg.packageName,
                        failReason = null,
                        isUpdate = true,
                        userId = 0,
                        versionCode = pkg.versionCode,
                        versionName = pkg.versionName
                    )
                }

                InstallOptions.UpdateStrategy.COMPARE_VERSION -> {
                    // Installed 20 and new 19 fail here; installed 20 and new 20 go on.
                    if (existPkg.versionCode > pkg.versionCode) {
                        return InstallResult.fail(
                            InstallError.FORBID_VERSION_DOWNGRADE,
                            null
                        )
                    }
                }

                InstallOptions.UpdateStrategy.TERMINATE_IF_EXIST -> {
                    ServiceLocator.get(LogService::class.java) as VirtualLogger
                    VirtualLogger
                        .log(
                            TAG,
                            "install failed for app already exist, updateStrategy = TERMINATE_IF_EXIST"
                        )
                    return InstallResult.fail(InstallError.FORBID_OVERWRITE, null)
                }

                else -> {
                }
            }
            ProcessController.forceStopPackage(-1, pkg.packageName)
            isUpdate = true
        }
        // Numeric form of the option, later stored as appMode and checked to skip the copy and
        // dexopt steps.
        val useSourceLocationApk = if (options.useSourceLocationApk) 1 else 0
        // An update reuses the existing setting, keeping its user states and first-install time; a
        // new install starts from a fresh setting.
        val ps = existSetting ?: PackageSetting()
        var enabled = false
        // Host lookup of the same package. A missing host package is logged and leaves ai null,
        // which forces the ABI branch below even when useSourceLocationApk is set.
        val ai: ApplicationInfo? = try {
            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requirePackageManager()
                .getApplicationInfo(pkg.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "installPackageImpl getApplicationInfo failed ,p.packageName=${pkg.packageName}", e)
            null
        }
        // With the source-location option and a host copy, host system apps get dataStorage 2 with
        // enabled true. Every other host app gets dataStorage 0 with enabled false.
        if (options.useSourceLocationApk && ai != null) {
            if (SystemApps.isSystemApp(ai)) {
                ps.dataStorage = 2
                enabled = true
            } else {
                ps.dataStorage = 0
                enabled = false
            }
        } else {
            // Otherwise dataStorage comes from the APK's native ABIs. No native libraries gives
            // enabled true and 1. A supported ABI together with a 64-bit ABI gives 1, and a
            // supported ABI without one gives 0. With no supported ABI, a 64-bit ABI gives 2;
            // without one, the result is 2 or 0 depending on the device's first listed ABI.
            val abis: Set<String> = NativeLibraryHelper.getAbis(dataApkFile.path)
            var supportX86 = true
            if (abis.isNotEmpty()) {
                enabled = NativeLibraryHelper.contains64BitAbi(abis)
                supportX86 = abis.any { NativeLibraryHelper.isSupportedAbi(it) }
            } else {
                enabled = true
            }
            val flags: Int
            if (!supportX86) {
                if (!enabled) {
                    val abiList: String? = try {
                        XReflect.on("android.os.SystemProperties")
                            .call("get", "ro.product.cpu.abilist").get<String>()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Only the first entry of the comma-separated list counts:
                    // arm64-v8a,armeabi-v7a yields arm64-v8a and so flags 2.
                    val a1 = abiList!!.split(",")[0]
                    if (a1 != "arm64-v8a" && a1 != "x86_64" && a1 != "mips64") {
                        flags = 0
                    } else {
                        flags = 2
                    }
                } else {
                    flags = 2
                }
            } else if (enabled) {
                flags = 1
            } else {
                flags = 0
            }
            ps.dataStorage = flags
        }
        ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        Log.d(TAG, "installPackageImpl: support64Bit=${enabled},ps.isRunPluginProcess=${!ps.isRunOnHost()}")

        ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        // Settings whose isRunOnHost() is false need the addon package present and enabled on the
        // host, plus the plugin permission. Either one missing ends the install here, before an
        // existing package's cache entry is removed.
        val runPlugin = !ps.isRunOnHost()
        if (runPlugin) {
            val core = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            ServiceLocator.get(AddonManager::class.java)
            val mPackageManager: PackageManager = core.requirePackageManager()
            var addonEnabled = false
            try {
                addonEnabled = mPackageManager.getApplicationInfo("com.ld.virtual.addon.arm64", 0).enabled
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            if (!addonEnabled) {
                ServiceLocator.get(LogService::class.java) as VirtualLogger
                VirtualLogger.log(TAG, "install failed due to plugin not install")
                return InstallResult.fail(InstallError.PLUGIN_NOT_EXIST, null)
            }
            if (!PluginHelper.hasPermission()) {
                ServiceLocator.get(LogService::class.java) as VirtualLogger
                VirtualLogger.log(TAG, "install failed due to plugin permission denial")
                return InstallResult.fail(InstallError.PLUGIN_PERMISSION, null)
            }
        }
        // The old parsed package is dropped only after all checks have passed; PackageCache.put
        // below stores the new one.
        if (existPkg != null) {
            PackageCache.remove(pkg.packageName)
        }
        ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        // enabled false hands the APK to the plugin through installApk. enabled true copies it
        // into the app data dir, extracts its native libraries into lib and runs dexopt into
        // optDir. Neither happens when useSourceLocationApk is set.
        val defaultNativeCode: Boolean = !enabled
        if (defaultNativeCode && useSourceLocationApk == 0) {
            PluginHelper.installApk(dataApkFile.path, pkg.packageName)
        }
        if (!defaultNativeCode && useSourceLocationApk == 0) {
            // The copy is protected, and native libraries are taken from the copy rather than the
            // source file. A dexopt IOException is printed and the install goes on.
            val copyDir = File(VirtualPaths.appDataDir(pkg.packageName), ApkFiles.apkFileName())
            androidx.work.s_2.v(dataApkFile, copyDir)
            VirtualPaths.protectFile(copyDir)
            val libDir = File(VirtualPaths.appDataDir(pkg.packageName), "lib")
            VirtualPaths.ensureDirExists(libDir, isBackup = true)
            NativeLibraryHelper.copyNativeLibs(copyDir, libDir)
            try {
                val sourcePath = copyDir.path
                val optApk = File(
                    VirtualPaths.optDir,
                    "data@app@${pkg.packageName}-1@base.apk@classes.dex"
                )
                ServerUtils.dexOpt(sourcePath, optApk.path)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        ps.appMode = useSourceLocationApk
        ps.apkPath = dataApkFile.absolutePath
        ps.packageName = pkg.packageName
        // One fixed package name takes the host app's own uid. Every other package gets a uid
        // keyed by its sharedUserId, or by its package name when it has none, so packages sharing
        // a user id share a uid. A new key gets lastUid + 1 and is saved at once: with lastUid
        // 10005 it gets 10006, and a second package with the same sharedUserId reuses 10006.
        val uid: Int = if (TextUtils.equals(pkg.packageName, "com.huawei.hwid")) {
            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requireContext().applicationInfo.uid
        } else {
            synchronized(uidAllocator.uidMap) {
                val sharedUserId: String = pkg.sharedUserId ?: pkg.packageName
                val existingUid = uidAllocator.uidMap[sharedUserId]
                if (existingUid != null) {
                    existingUid
                } else {
                    val newUid = uidAllocator.lastUid + 1
                    uidAllocator.lastUid = newUid
                    uidAllocator.uidMap[sharedUserId] = newUid
                    uidAllocator.save()
                    newUid
                }
            }
        }
        // Keeps the remainder modulo 100000, so 110006 becomes 10006 and 10006 stays 10006.
        ps.appId = uid % 100000
        // An update keeps the per-user states. A new install gives every user a state that is not
        // launched and not hidden, and marks it installed only for user 0.
        if (isUpdate) {
            ps.lastUpdateTime = startInstall
        } else {
            ps.firstInstallTime = startInstall
            ps.lastUpdateTime = startInstall
            for (id in androidx.work.s_2.q().getUserIds()) {
                val setting: PackageUserState = ps.modifyUserState(id)
                setting.launched = false
                setting.hidden = false
                setting.installed = id == 0
            }
        }
        // Points the parsed ApplicationInfo at per-package directories for user 0. When enabled is
        // false, the plugin is sent action index 9, and the native library path is built from
        // pluginRoot with the plugin data dir. Otherwise user and device data directories and a
        // lib dir are created for user 0, and the paths are built from appRoot and
        // DataDirs.dataDir.
        run {
            val ai: ApplicationInfo = pkg.applicationInfo
            val s1 = SystemClock.uptimeMillis()
            val c = ai.packageName
            if (defaultNativeCode) {
                val request = PluginHelper.newRequest()
                request.action = PluginHelper.actions[9]
                request.put(0, "userId")
                request.put(c, "packageName")
                request.send()
                val builder = StringBuilder()
                builder.append(VirtualPaths.pluginRoot.path)
                val separator = File.separator
                com.anythink.basead.ui.d_2.d(builder, separator, "app", separator, c)
                ai.nativeLibraryDir = PathStrings.appendAndBuild(separator, "lib", builder)
                ai.dataDir = DataDirs.pluginDataDir(0, c)
            } else {
                val userDir = File(VirtualPaths.userDataRoot, 0.toString())
                VirtualPaths.ensureDirExists(userDir, isBackup = false)
                VirtualPaths.ensureDirExists(File(userDir, c), isBackup = false)
                val deviceDir = File(VirtualPaths.deviceDataRoot, 0.toString())
                VirtualPaths.ensureDirExists(deviceDir, isBackup = false)
                VirtualPaths.ensureDirExists(File(deviceDir, c), isBackup = false)
                val nativeLibraryDir = File(VirtualPaths.appDataDir(c), "lib")
                VirtualPaths.ensureDirExists(nativeLibraryDir, isBackup = true)
                val builder = StringBuilder()
                builder.append(VirtualPaths.appRoot.path)
                val separator = File.separator
                com.anythink.basead.ui.d_2.d(builder, separator, "app", separator, c)
                ai.nativeLibraryDir = PathStrings.appendAndBuild(separator, "lib", builder)
                ai.dataDir = DataDirs.dataDir(0, c)
            }
            // On API 24 and above, the device-protected and device-encrypted fields get the device
            // data dir, and the credential fields get ai.dataDir. A null mirror field is skipped.
            if (Build.VERSION.SDK_INT >= 24) {
                val dataDir: String? = if (defaultNativeCode) {
                    DataDirs.pluginDataDir(0, c)
                } else {
                    VirtualPaths.deviceDataRoot.path + File.separator + "0" + File.separator + c
                }
                ApplicationInfoN.deviceEncryptedDataDir?.set(ai, dataDir)
                ApplicationInfoN.credentialEncryptedDataDir?.set(
                    ai,
                    ai.dataDir
                )
                ApplicationInfoN.deviceProtectedDataDir?.set(ai, dataDir)
                ApplicationInfoN.credentialProtectedDataDir?.set(
                    ai,
                    ai.dataDir
                )
            }
            ServiceLocator.get(LogService::class.java) as VirtualLogger
            VirtualLogger.logFormat(
                TAG,
                "initDataStorage isRunOnPlugin=%b cost: +%dms",
                defaultNativeCode,
                SystemClock.uptimeMillis() - s1
            )
        }
        // Old package.ini and signature.ini are removed before being rewritten, so a failed write
        // leaves no file from an earlier install.
        val pkgIniFile = File(VirtualPaths.appDataDir(pkg.packageName), "package.ini")
        if (pkgIniFile.exists()) {
            pkgIniFile.delete()
        }
        val sigIni = File(VirtualPaths.appDataDir(pkg.packageName), "signature.ini")
        if (sigIni.exists()) {
            sigIni.delete()
        }

        // package.ini holds a leading int 4 followed by the parcelled package. A write error is
        // printed and the install still completes; the Parcel is recycled in finally either way.
        val parcelA = Parcel.obtain()
        try {
            parcelA.writeInt(4)
            pkg.writeToParcel(parcelA, 0)
            FileOutputStream(pkgIniFile).use { fos ->
                fos.write(parcelA.marshall())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            parcelA.recycle()
        }

        // 保存 signature.ini
        pkg.signatures?.let {
            if (sigIni.exists()) {
                sigIni.delete()
            }
            // Signatures are written as a typed array only when the parsed package has them;
            // otherwise no signature.ini exists after this install.
            val parcel = Parcel.obtain()
            try {
                parcel.writeTypedArray(it, 0)
                FileOutputStream(sigIni).use { fos ->
                    fos.write(parcel.marshall())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                parcel.recycle()
            }
        }
        // The user-0 alias, the cache entry and the saved settings are updated in that order,
        // before listeners hear of the install.
        PackageSetting.setAlias(0, pkg.packageName, options.appAlias)
        PackageCache.put(ps, pkg)
        persister.save()
        // A second dexopt, this time from the source path, runs after the package is registered;
        // its failure is only printed.
        if (!defaultNativeCode && useSourceLocationApk == 0) {
            kotlin.runCatching {
                val sourcePath = dataApkFile.path
                val optApk = File(
                    VirtualPaths.optDir,
                    "data@app@${ps.packageName}-1@base.apk@classes.dex"
                )
                ServerUtils.dexOpt(sourcePath, optApk.path)
            }.onFailure {
                it.printStackTrace()
            }
        }
        // Notifies with user id -1. options.notify decides whether listeners and the broadcast
        // run, but the installed-apps cache is invalidated either way. The result always names
        // user 0.
        notifyInstalled(ps, -1, options.notify)
        return InstallResult(
            isSuccess = true,
            packageName = pkg.packageName,
            failReason = null,
            isUpdate = isUpdate,
            userId = 0,
            versionCode = pkg.versionCode,
            versionName = pkg.versionName
        )
    }

    /**
     * Sends ACTION_PACKAGE_REMOVED with a package: URI (package:a.b, for example) to the given
     * virtual user through ActivityManagerService. The send happens before finishBroadcast closes
     * the listener pass. The shared installed-apps cache is then invalidated, and created lazily
     * under its holder's class lock if needed.
     */
    fun notifyUninstalled(setting: PackageSetting, userId: Int) {
        val packageName: String = setting.packageName
        Log.i(TAG, "notifyAppUninstalled: packageName=$packageName")
        var N: Int = listeners.beginBroadcast()
        while (N-- > 0) {
            try {
                if (userId == -1) {
                    if (listeners.getBroadcastItem(N) != null) {
                        throw ClassCastException()
                    }
                } else if (listeners.getBroadcastItem(N) != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        val realUser: VUserHandle = VUserHandle(userId)
        val intent: Intent = Intent(Intent.ACTION_PACKAGE_REMOVED)
        intent.data = Uri.parse("package:$packageName")
        ServerUtils.activityManager()
        ActivityManagerService.sendBroadcastAsUser(intent, realUser)
        listeners.finishBroadcast()
        var cache: InstalledAppsCache? = InstalledAppsCacheHolder.instance
        if (cache == null) {
            synchronized(InstalledAppsCacheHolder::class.java) {
                cache = InstalledAppsCacheHolder.instance
                if (cache == null) {
                    cache = InstalledAppsCache()
                    InstalledAppsCacheHolder.instance = cache
                }
            }
        }
        cache!!.invalidate()
    }

    /**
     * A setting without a package name returns before anything happens, cache invalidation
     * included. When broadcast is false, listeners and ACTION_PACKAGE_ADDED are skipped, but the
     * installed-apps cache is still invalidated.
     */
    fun notifyInstalled(setting: PackageSetting, userId: Int, broadcast: Boolean) {
        val packageName: String = setting.packageName ?: run {
            Log.w(TAG, "notifyAppInstalled: setting.packageName=null, return")
            return
        }
        Log.w(TAG, "notifyAppInstalled: pkg=$packageName, broadcast=$broadcast")

        if (broadcast) {
            var N: Int = listeners.beginBroadcast()
            while (N-- > 0) {
                try {
                    if (userId == -1) {
                        if (listeners.getBroadcastItem(N) != null) {
                            throw ClassCastException()
                        }
                    } else if (listeners.getBroadcastItem(N) != null) {
                        throw ClassCastException()
                    }
                    throw NullPointerException()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    continue
                }
            }

            val realUser = VUserHandle(userId)
            val intent = Intent(Intent.ACTION_PACKAGE_ADDED)
            intent.data = Uri.parse("package:$packageName")
            ServerUtils.activityManager()
            ActivityManagerService.sendBroadcastAsUser(intent, realUser)
            listeners.finishBroadcast()
        }
        var cache: InstalledAppsCache? = InstalledAppsCacheHolder.instance
        if (cache == null) {
            synchronized(InstalledAppsCacheHolder::class.java) {
                cache = InstalledAppsCacheHolder.instance
                if (cache == null) {
                    cache = InstalledAppsCache()
                    InstalledAppsCacheHolder.instance = cache
                }
            }
        }
        cache!!.invalidate()
    }

    /**
     * Stops the package for user -1, removes its files, drops it from PackageCache and deletes its
     * package.ini and signature.ini. dataStorage 1 or 2 removes the copied APK, the app data dir,
     * the user-0 package dir, the dexopt output and each user's data via deleteUserData; other
     * values ask the plugin to uninstall. An exception is logged and skips the remaining steps,
     * but notification still runs when notify is true.
     */
    fun uninstallPackageFully(setting: PackageSetting, notify: Boolean) {
        val packageName = setting.packageName ?: return
        kotlin.runCatching {
            ServerUtils.activityManager().killAppByPkg(packageName, -1)
            ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            val dataStorage = setting.dataStorage
            val virtualEngineEnabled = !(dataStorage == 2 || dataStorage == 1)
            if (!virtualEngineEnabled) {
                val fileDir = File(VirtualPaths.appDataDir(packageName), ApkFiles.apkFileName())
                fileDir.delete()
                androidx.work.s_2.o(VirtualPaths.appDataDir(packageName))
                val packageDir = File(VirtualPaths.userDirectory(0), packageName)
                VirtualPaths.ensureDirExists(packageDir, isBackup = false)
                androidx.work.s_2.o(packageDir)
                val optApk = File(
                    VirtualPaths.optDir,
                    "data@app@$packageName-1@base.apk@classes.dex"
                )
                optApk.delete()
                androidx.work.s_2.q().getUserIds().forEach { index ->
                    deleteUserData(index, setting)
                }
            }
            if (virtualEngineEnabled) {
                PluginHelper.uninstall(packageName)
            }
            PackageCache.remove(packageName)
            File(VirtualPaths.appDataDir(packageName), "package.ini").delete()
            File(VirtualPaths.appDataDir(packageName), "signature.ini").delete()
        }.onFailure {
            Log.e(TAG, "uninstallPackageFully: err", it)
        }
        if (notify) {
            notifyUninstalled(setting, -1)
        }
    }

    /**
     * Restores one saved package into PackageCache from its cached parse and returns whether it
     * did. appMode 1, set by installPackage when useSourceLocationApk is on, needs the package
     * installed on the host. If the host versionCode differs from the cached one, the package is
     * reinstalled from the host's publicSourceDir with FORCE_UPDATE. A failed or empty cached
     * parse gives false. A NameNotFoundException from getPackageInfo also gives false, even though
     * the package was already put in the cache.
     */
    fun loadPackage(setting: PackageSetting): Boolean {
        val runOnPlugin = setting.appMode == 1
        if (!runOnPlugin || AppManagerHelper.isHostPackageInstalled(setting.packageName)) {
            val pkgIniFile = File(VirtualPaths.appDataDir(setting.packageName), "package.ini")
            ServiceLocator.get(LogService::class.java) as VirtualLogger
            VirtualLogger.log(TAG, "loadPackageInnerLocked: ${setting.packageName} 获取缓存：${pkgIniFile.path}")
            val pkg: ParsedPackage? = kotlin.runCatching {
                PackageParser.loadCached(setting.packageName)
            }.onFailure { it.printStackTrace() }.getOrNull()
            if (pkg != null && !pkg.packageName.isNullOrEmpty()) {
                VirtualPaths.protectFile(pkgIniFile)
                PackageCache.put(setting, pkg)
                if (runOnPlugin) {
                    try {
                        val info = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore)
                            .requirePackageManager().getPackageInfo(pkg.packageName, 0)
                        // Cached 5 and host 6 triggers the reinstall, and so does a host downgrade
                        // to 4, since only inequality is checked.
                        if (pkg.versionCode != info.versionCode.toLong() && info.applicationInfo != null) {
                            ServiceLocator.get(LogService::class.java) as VirtualLogger
                            val msg = "app ${setting.packageName} has change version, update!"
                            VirtualLogger.log(TAG, msg)
                            val options = InstallOptions.makeOptions(
                                true, false,
                                InstallOptions.UpdateStrategy.FORCE_UPDATE
                            )
                            installPackage(Uri.fromFile(File(info.applicationInfo!!.publicSourceDir)), options)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }
}
