/*
 * Exposes the virtual engine's public API as one object, handing most calls to the VirtualCore
 * registered under HostContextProvider in ServiceLocator, to AppManagerHelper's app manager, or to
 * the package-manager, activity-manager and plugin helpers. doAttachBaseContext has to run before
 * the ServiceLocator lookups, because it registers the services they read and initialises
 * VirtualCore; doOnCreate then sets up and runs the injection hooks once the Application exists.
 * The install, uninstall, query and launch calls work on package names and engine user ids. The
 * suspend functions move their work onto the Main, IO or Default dispatcher.
 */
package me.kang.virtual.export

import app.util.IntentUtils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.widget.Toast

import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.LifecycleOwner

import app.process.ActivityManagerProxy2
import app.ipc.AppManagerHelper
import compat.VersionUtils
import app.virtual.Logger2
import core.ProcessInfoHelper
import app.virtual.VirtualCore
import app.virtual.VirtualStubNames
import app.plugin.ClientLifecycleImpl
import app.plugin.PluginInstallHandler
import app.inject.InvStubManager
import app.inject.ServiceHelper

import hooks.AutoFillHook
import shortcut.ShortcutHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.ld.library.virtual.LocaleApp
import me.kang.virtual.hook.interfaces.InjectHook
import me.kang.virtual.utils.AppListFetcher
import me.kang.virtual.x.addon.PluginHelper
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.stub.PreShadowActivity
import me.kang.vm.core.SettingConfig
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.IClientLifecycle
import me.kang.vm.interfaces.IUICallback
import me.kang.vm.interfaces.LogService
import me.kang.vm.interfaces.ProcessInfoProvider

import abi.SystemAppChecker

import mirror.android.view.IAutoFillManager

import locator.ServiceLocator

import errors.VirtualError
import errors.VirtualException

import user.service.UserManagerClient

import virtual.pm.service.PackageManagerHelper

import threads.MainThreadUtils

import permissions.PluginPermissions

/**
 * @Description: 提供给外部使用的API相关接口
 */
@Keep
object VirtualBoxCore {
    /**
     * Log tag for the Log.i calls and for the Logger2 messages that launchApp writes.
     */
    const val TAG = "VMS-CORE"

    /**
     * Hands the listener and its lifecycle owner to VirtualCore, which keeps the registration; the
     * listener's onAppChanged is the only callback.
     */
    @JvmStatic
    fun addAppListChangedListener(@NonNull lifecycleOwner: LifecycleOwner, @NonNull listener: IAppListChangeListener) {
        val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        virtualCore.addAppListChangedListener(lifecycleOwner, listener)
    }

    /**
     * Returns whether the host has the services package, not whether anything was installed. For
     * each of the three packages that AppManagerHelper reports missing, it reads the host's
     * ApplicationInfo and skips packages the host lacks. For user 0 it installs from the host
     * APK's sourceDir with forced update. For other users it only queries launchability, and any
     * exception there is swallowed. Neither a failed install nor an exception changes the returned
     * value.
     */
    @Suppress("DEPRECATION")
    @Deprecated("使用内置apk的方式安装")
    @JvmStatic
    fun checkAndInstallGApps(userId: Int): Boolean {
        val pkg = "com.google.android.gms"
        // The set also holds pkg itself, so the loop covers the services package as well as the
        // two others.
        val dependencies = hashSetOf("com.google.android.gms", "com.google.android.gsf", "com.android.vending")
        val installed = AppManagerHelper.isHostPackageInstalled(pkg)
        if (installed) {
            for (dp in dependencies) {
                val isInstalled = AppManagerHelper.getPackageState(dp)
                if (!isInstalled) {
                    val hostPkgInfo = try {
                        (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requirePackageManager().getApplicationInfo(dp, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        continue
                    }
                    if (userId == 0) {
                        val result = AppManagerHelper.installApk(Uri.fromFile(File(hostPkgInfo.sourceDir)), InstallOptions.makeOptions(true, false, InstallOptions.UpdateStrategy.FORCE_UPDATE))
                        if (!result.isSuccess) {
                            result.errorMsg
                        }
                    } else {
                        runCatching {
                            AppManagerHelper.getAppManager().isAppLaunchable(userId, dp)
                        }.getOrNull()
                    }
                }
            }
        }
        return installed
    }

    /**
     * False both when the remote call throws and when it returns null.
     */
    @JvmStatic
    fun isAppInstalledAsUser(userId: Int, packageName: String): Boolean {
        return runCatching {
            AppManagerHelper.getAppManager().isAppInstalledForUser(userId, packageName)
        }.getOrNull() ?: false
    }

    @JvmStatic
    fun uninstallGApps(userId: Int) {
        AppManagerHelper.isAppInstalled("com.google.android.gms")
        AppManagerHelper.isAppInstalled("com.google.android.gsf")
        AppManagerHelper.isAppInstalled("com.android.vending")
    }

    /**
     * True only when the host package manager knows the package and its ApplicationInfo is
     * enabled. An unknown package gives false instead of throwing. launchApp uses this on the ext
     * engine package.
     */
    private fun checkAppInstallUserScope(packageName: String): Boolean {
        val packageManager = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requirePackageManager()
        val state = try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return state.enabled
    }

    /**
     * Main.immediate runs the block at once when the caller is already on the main thread, and
     * dispatches to it otherwise.
     */
    @JvmStatic
    suspend fun createShortcut(context: Context, label: String, packageName: String, userId: Int): Boolean {
        return withContext(Dispatchers.Main.immediate) {
            ShortcutHelper.createShortcut(context, label, packageName, userId)
        }
    }

    /**
     * A null base throws VirtualException with code 2 before any service is registered. The four
     * services are registered first because VirtualCore.init and the later calls look them up.
     * Logger2 reuses an existing instance or creates one and stores it, so repeated calls share
     * one logger.
     */
    @JvmStatic
    @MainThread
    @Throws(VirtualException::class)
    fun doAttachBaseContext(base: Context?, clientLifecycle: IClientLifecycle? = null, config: SettingConfig) {
        Log.i(TAG, "doAttachBaseContext call")
        if (base != null) {
            ServiceLocator.apply {
                register(LogService::class.java, Logger2.instance ?: Logger2().also { Logger2.instance = it })
                register(HostContextProvider::class.java, VirtualCore.instance)
                register(AddonManager::class.java, VirtualStubNames.instance)
                register(ProcessInfoProvider::class.java, ProcessInfoHelper.getInstance())
                // The parameter shadows the object's field, so the qualified name is needed to
                // reach the default ClientLifecycleImpl.
                val lc = clientLifecycle ?: VirtualBoxCore.clientLifecycle
                (get(HostContextProvider::class.java) as VirtualCore).init(base, lc, config)
            }
        } else {
            throw VirtualException(2, "doAttachBaseContext context is null")
        }
    }

    /**
     * In a plugin process this sets VirtualCore's clientManager to a new PluginInstallHandler.
     * Hook setup runs only while InvStubManager is not ready: in a plugin process with autofill
     * support it adds the autofill hook, and the main and server processes add nothing. Injection
     * runs on every call, so calling this twice injects every hook twice.
     */
    @JvmStatic
    @MainThread
    fun doOnCreate(application: Application) {
        if (isVirtualProcess()) {
            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).clientManager = PluginInstallHandler()
        }
        InvStubManager.getInstance().apply {
            val hookMap = hooks
            if (!isReady) {
                Logger2.i("InvStubManager", "初始化应用启动后的注入服务")
                val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
                if (virtualCore.isMainProcess) {
                    Logger2.i("InvStubManager", "MAIN-PROCESS ignore inject2AppCreate")
                } else if (!virtualCore.isServerProcess) {
                    if (!virtualCore.isPluginProcess) {
                        Logger2.i("InvStubManager", "not va-process, ignore it!")
                    } else if (VersionUtils.supportsAutofill()) {
                        val autoFillHook = AutoFillHook(IAutoFillManager.Stub.asInterface, "autofill")
                        // key 11 holds the autofill service hook
                        if (hookMap.indexOfKey(11) < 0) {
                            hookMap.put(11, autoFillHook)
                        }
                    }
                }
                // Set in every process type, so the setup branch above runs at most once per
                // manager.
                isReady = true
            }

            // Walks the map by position. Each value must be an InjectHook. The cast sits outside
            // runCatching, so only failures thrown by inject() are logged and skipped, and the
            // remaining hooks still run.
            for (i in 0 until hookMap.size()) {
                val key = hookMap.keyAt(i)
                val hook = hookMap.valueAt(i) as InjectHook
                runCatching {
                    hook.inject()
                }.onFailure { t ->
                    Logger2.e("InvStubManager", t, "injectWithCreate failure key=$key")
                }
            }
            Logger2.i("InvStubManager", "AppCreate服务注入完成")
        }
    }

    @JvmStatic
    fun getExtPackage(): String {
        return VirtualCore.instance.getExtEnginePackage()
    }

    /**
     * The user service's RemoteException reaches the caller unwrapped.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun getMaxUser(): Int {
        return UserManagerClient.service.getMaxUsers()
    }

    /**
     * Extracts the plugin APK on the IO dispatcher, then asks the system to open it with the APK
     * MIME type. On API 24 and above the file is shared through a FileProvider with authority
     * "<host package>.provider" and read permission granted, since file URIs cannot leave the app
     * there. That authority must be declared, or getUriForFile throws. NEW_TASK is set because the
     * context may not be an Activity.
     */
    @JvmStatic
    suspend fun installPluginEngine() {
        val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        val pkgFile: File = withContext(Dispatchers.IO) {
            PluginHelper.extractPluginApk(context)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", pkgFile)
        } else {
            uri = Uri.fromFile(pkgFile)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * True when VirtualCore is not multi-process; isMainPackage returns the opposite.
     */
    @JvmStatic
    fun isExtPackage(): Boolean {
        val core = VirtualCore.instance
        return !core.isMultiProcess
    }

    /**
     * Returns true for any package whose ApplicationInfo SystemAppChecker does not class as a
     * system app.
     */
    @JvmStatic
    fun is32Bit(pi: PackageInfo): Boolean {
        return !SystemAppChecker.isSystemApp(pi.applicationInfo)
    }

    @JvmStatic
    fun isHostProcess(): Boolean {
        return VirtualCore.instance.isMainProcess
    }

    @JvmStatic
    fun isServerProcess(): Boolean {
        return VirtualCore.instance.isServerProcess
    }

    @JvmStatic
    fun isVirtualProcess(): Boolean {
        return VirtualCore.instance.isPluginProcess
    }

    @JvmStatic
    fun isMainPackage(): Boolean {
        return !isExtPackage()
    }

    @JvmStatic
    fun isGmsInstalled(): Boolean {
        return AppManagerHelper.getPackageState("com.google.android.gms")
    }

    /**
     * The result depends only on SystemAppChecker: true for any non-system app.
     */
    @JvmStatic
    fun isInstallOnPlugin(ai: ApplicationInfo): Boolean {
        ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        return !SystemAppChecker.isSystemApp(ai)
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        return AppManagerHelper.getPackageState(packageName)
    }

    /**
     * Checks a fixed addon package name in the host package manager: true only when it exists and
     * is enabled, and false when it is missing.
     */
    @JvmStatic
    fun isPluginEngineInstall(): Boolean {
        val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        val addonManager = ServiceLocator.get(AddonManager::class.java)
        val packageManager = virtualCore.requirePackageManager()
        return try {
            packageManager.getApplicationInfo("com.ld.virtual.addon.arm64", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Calls the provider with the authority shown, the method name "_VA_INI_RISK_", an empty
     * Bundle and the value 5. Only IllegalAccessException is caught, and it is printed.
     * unregisterPackageBroadcast makes the same call with the paired method name.
     */
    @JvmStatic
    fun registerPackageBroadcast() {
        val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        val addonManager = ServiceLocator.get(AddonManager::class.java)
        val params = Bundle()
        try {
            IntentUtils.callProvider("com.ld.virtualapp.virtual.service.XBinderProvider",
                context, "_VA_INI_RISK_", params, 5
            )
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors registerPackageBroadcast with the method "_VA_DE_INI_RISK_" and the same provider,
     * Bundle and value.
     */
    @JvmStatic
    fun unregisterPackageBroadcast() {
        val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        val addonManager = ServiceLocator.get(AddonManager::class.java)
        val params = Bundle()
        try {
            IntentUtils.callProvider("com.ld.virtualapp.virtual.service.XBinderProvider",
                context, "_VA_DE_INI_RISK_", params, 5
            )
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the alias, which may be null, to the app manager's grantAppPermission and returns its
     * result. A RemoteException is converted by ServiceHelper.wrapException and thrown.
     */
    @JvmStatic
    fun setAppAlias(packageName: String, userId: Int, appAlias: String?): Boolean {
        return try {
            AppManagerHelper.getAppManager().grantAppPermission(packageName, userId, appAlias)
        } catch (e: RemoteException) {
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    @Throws(RemoteException::class)
    fun setMaxUser(maxUser: Int) {
        // Zero and negative counts are rejected before any remote call; for example setMaxUser(0)
        // throws IllegalStateException.
        if (maxUser <= 0) {
            throw IllegalStateException("invalid count, greater then 0 is expected")
        }
        UserManagerClient.service.setMaxUsers(maxUser)
    }

    @JvmStatic
    fun setUICallback(callback: IUICallback) {
        val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        virtualCore.setUICallback(callback)
    }

    /**
     * Queries with flags 0 for the given user, which is 0 by default. Any exception, remote or
     * not, is rethrown as VirtualError with the message attached.
     */
    fun getInstallApp(packageName: String, userId: Int = 0): InstalledAppInfo? {
        try {
            return AppManagerHelper.getAppManager().getInstalledAppInfo(packageName, 0, userId)
        } catch (e: Exception) {
            throw VirtualError("getInstallApp case:${e.message}", e)
        }
    }

    /**
     * Resolves the engine user's activities for ACTION_MAIN with CATEGORY_INFO first, and falls
     * back to CATEGORY_LAUNCHER only when none match. A null list counts as empty. A null
     * packageName leaves the intent without a package restriction. The result is a copy that keeps
     * the action, category and package, plus an explicit component for the first match. It is null
     * when both queries find nothing.
     */
    fun getLaunchIntent(packageName: String?, userId: Int): Intent? {
        val context = VirtualCore.instance.context2
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_INFO)
        intent.setPackage(packageName)
        var list = (PackageManagerHelper.queryIntentActivities(intent, intent.resolveType(context), 0, userId) ?: arrayListOf())
        if (list.isEmpty()) {
            intent.removeCategory(Intent.CATEGORY_INFO)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage(packageName)
            list = (PackageManagerHelper.queryIntentActivities(intent, intent.resolveType(context), 0, userId) ?: arrayListOf())
        }
        if (list.isEmpty()) {
            return null
        }
        val launchIntent = Intent(intent)
        launchIntent.setClassName(list[0].activityInfo.packageName, list[0].activityInfo.name)
        return launchIntent
    }

    /**
     * Reads the install record for user 0 and then tests the launch intent for the first user
     * listed in installedUsers. False when there is no record or no installed user. Exceptions
     * from the app manager are not caught here.
     */
    fun isPackageLaunchAble(packageName: String?): Boolean {
        val info = AppManagerHelper.getAppManager().getInstalledAppInfo(packageName, 0, 0)
        return !(info == null || info.installedUsers.isEmpty() ||
                getLaunchIntent(packageName, info.installedUsers[0].userId) == null)
    }

    /**
     * When the app manager's isAppPreinstalled is true for the package, three gates run before
     * launching. The ext engine package must be installed and enabled, or a toast is shown. The
     * plugin must have start permission, or onShowSettingGuide runs. Listed packages need the
     * plugin's allGranted reply, or onShowPermissionGuide runs. Each failed gate returns false.
     * Then the first LAUNCHER activity for the user is resolved and started, or previewed.
     */
    fun launchApp(
        packageName: String,
        userId: Int,
        preview: Boolean,
        onShowSettingGuide: () -> Unit,
        onShowPermissionGuide: () -> Unit
    ): Boolean {
        Log.i(TAG, "launchApp: packageName=$packageName, userId=$userId")
        // A failure of the query is printed and rethrown as VirtualError, so launchApp throws and
        // does not return false.
        val isRun64 = try {
            AppManagerHelper.getAppManager().isAppPreinstalled(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            throw VirtualError("isRun64 crash. case:${e.message}", e)
        }
        if (isRun64) {
            Logger2.i(TAG, "app:[$packageName] run on plugin")
            if (!checkAppInstallUserScope((ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).getExtEnginePackage())) {
                Logger2.w(TAG, "not install plugin")
                val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
                // A Toast needs a looper thread, so it is shown directly on the main thread and
                // posted to the main handler from any other thread; both paths return false.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Toast.makeText(context, "请安装插件", Toast.LENGTH_SHORT).show()
                    return false
                }
                MainThreadUtils.handler.post {
                    Toast.makeText(context, "请安装插件", Toast.LENGTH_SHORT).show()
                }
                return false
            }
            if (!PluginHelper.hasStartPermission()) {
                Logger2.w(TAG, "not permission to start plugin")
                onShowSettingGuide.invoke()
                return false
            }
            if (AppManagerHelper.hasArm64Addon() && PluginPermissions.launchPermissionPackages.contains(packageName)) {
                // The call's method comes from PluginHelper.methods at index 8, and its reply
                // Bundle is read for the allGranted flag.
                val call = PluginHelper.newCall()
                call.method = PluginHelper.methods[8]
                val bundle = call.call()
                Logger2.d(
                    "PluginHelper", "hasLaunchPermissions allGranted=%s",
                    if (bundle == null) "Null" else bundle.getBoolean("allGranted")
                )
                // Only an explicit allGranted=false blocks the launch; a null reply lets it
                // proceed.
                if (bundle != null && !bundle.getBoolean("allGranted")) {
                    Logger2.warn(TAG, "The necessary permissions for the plugin are missing")
                    onShowPermissionGuide.invoke()
                    return false
                }
            }
        }
        val context = VirtualCore.instance.context2
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(packageName)
        val list = PackageManagerHelper.queryIntentActivities(intent, intent.resolveType(context), 0, userId)
        if (list != null && list.isNotEmpty()) {
            val info = list.first().activityInfo
            // The preview path is taken only when the app is not already running for this user; a
            // running app is started directly.
            if (preview && !ActivityManagerProxy2.isAppRunning(info.packageName, userId, true)) {
                // Passes the user id, package and resolved activity class to PreShadowActivity as
                // extras.
                val previewIntent = Intent(context, PreShadowActivity::class.java)
                previewIntent.putExtra("_VBOX_|_user_id_", userId)
                previewIntent.putExtra("launch_pkg", packageName)
                previewIntent.putExtra("class_name", info.name)
                previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(previewIntent)
                return true
            }
            // The launch intent carries only the resolved component and NEW_TASK, with no action
            // or category, and is started through the activity manager proxy for the engine user.
            val launchIntent = Intent()
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchIntent.setClassName(info.packageName, info.name)
            ActivityManagerProxy2.startActivityForUser(userId, launchIntent)
            return true
        }
        Logger2.i(TAG, "launchApp resolve info list is null or empty")
        return false
    }

    /**
     * userId -1, the default, means every user. The returned value comes from
     * AppManagerHelper.isAppInstalled for -1, or from the app manager's isAppHiddenForUser for a
     * specific user, which gives false on exception. Shortcut clean-up runs whatever that value
     * is.
     */
    fun uninstallApp(packageName: String, userId: Int = -1): Boolean {
        Log.i(TAG, "uninstallApp: packageName=$packageName, userId=$userId")
        val result = if (userId == -1) {
            AppManagerHelper.isAppInstalled(packageName)
        } else {
            runCatching {
                AppManagerHelper.getAppManager().isAppHiddenForUser(userId, packageName)
            }.getOrNull() ?: false
        }
        val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2
        // Pinned shortcuts for this app are matched by an id prefix of "shortcut.", the package
        // name's hashCode and the user id. Shortcut ids must keep this layout, or uninstall no
        // longer disables them. With userId -1 the shortcuts of every user of the package match.
        val prefix = buildString {
            append("shortcut.", packageName.hashCode(), ".")
            if (userId != -1) append(userId)
        }
        // The digit check keeps user 1 from catching user 12. With hash h and userId 1 the prefix
        // is "shortcut.h.1": "shortcut.h.1" and "shortcut.h.1x" match, but "shortcut.h.12" does
        // not, because the character after the prefix is a digit. An id equal to the prefix has no
        // next character and matches.
        val ids = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .filter { it.id.startsWith(prefix) && (userId == -1 || it.id.getOrNull(prefix.length)?.isDigit() != true) }
            .map { it.id }
        Log.i("ShortcutHelper", "disableShortcuts: ids=$ids")
        ShortcutManagerCompat.disableShortcuts(context, ids, null)
        return result
    }

    /**
     * The default is read from VirtualCore's config at each call. A null result from the helper
     * becomes an empty list.
     */
    @JvmStatic
    suspend fun getAllInstallApps(
        isIncludeGms: Boolean = VirtualCore.instance.config.isShowGmsApps
    ): List<InstalledAppInfo> {
        return withContext(Dispatchers.Default) {
            AppManagerHelper.filterInstalledApps(isIncludeGms) ?: emptyList()
        }
    }

    /**
     * Picks the permission set by SDK level: 34 and above get permissionsApi34, 33 gets
     * permissionsApi33, and lower levels get the base list. For example SDK 33 returns
     * permissionsApi33.
     */
    @JvmStatic
    fun getVirtualPermission(): Array<String> {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 34) {
            return PluginPermissions.permissionsApi34
        }
        if (sdk >= 33) {
            return PluginPermissions.permissionsApi33
        }
        return PluginPermissions.permissions
    }

    /**
     * Uses the same default options as checkAndInstallGApps and ensureUiAppVisible, which
     * force-update an existing install.
     */
    @JvmStatic
    fun installPackage(
        uri: Uri,
        options: InstallOptions = InstallOptions.makeOptions(true, false, InstallOptions.UpdateStrategy.FORCE_UPDATE)
    ): InstallResult {
        return AppManagerHelper.installApk(uri, options)
    }

    /**
     * Force-stops the package only for the given engine user.
     */
    @JvmStatic
    fun killVApp(packageName: String, userId: Int) {
        Log.i(TAG, "killVApp: packageName=$packageName, userId=$userId")
        ActivityManagerProxy2.forceStopPackage(userId, packageName)
    }

    /**
     * System apps are included by default; getInstalledApks passes false.
     */
    @JvmStatic
    suspend fun queryCanInstallAppList(isIncludeSystemApp: Boolean = true): List<InstalledAppInfo.ToInstallAppInfo> {
        return withContext(Dispatchers.Default) {
            AppManagerHelper.queryCanInstallApps(isIncludeSystemApp)
        }
    }

    /**
     * Null, and any other name, gives false; these three names are also excluded from
     * getInstalledAppList.
     */
    fun isGmsApp(packageName: String?): Boolean {
        return packageName == "com.google.android.gsf" ||
                packageName == "com.android.vending" ||
                packageName == "com.google.android.gms"
    }

    /**
     * Makes the host package [packageName] available inside the engine, installing it from the
     * host APK when missing (as checkAndInstallGApps does); [appInfo] names the caller's app and
     * may be empty. True when the package is there afterwards.
     */
    @JvmStatic
    fun ensureUiAppVisible(appInfo: String, packageName: String): Boolean {
        // A package already in the engine returns true without touching the host package manager.
        if (isAppInstalled(packageName)) return true
        // Any failure of the host lookup, not only an unknown package, gives false.
        val hostInfo = runCatching {
            (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requirePackageManager().getApplicationInfo(packageName, 0)
        }.getOrNull() ?: return false
        return AppManagerHelper.installApk(Uri.fromFile(File(hostInfo.sourceDir)), InstallOptions.makeOptions(true, false, InstallOptions.UpdateStrategy.FORCE_UPDATE)).isSuccess
    }

    /**
     * The phone's own apps that can be added to the space (system apps left out), for the app
     * list; each carries the user its next copy gets: one past the highest user that already has
     * it in the engine, 0 for the first copy.
     */
    @JvmStatic
    suspend fun getInstalledApks(): List<LocaleApp> {
        // Flags 0 and minimum user 0 keep every non-GMS engine app with user id 0 or above,
        // because x and 0 always equals 0.
        val copies = getInstalledAppList(0, 0).filterNotNull()
        return queryCanInstallAppList(false).map { app ->
            val uid = copies.filter { it.packageName == app.packageName }.maxOfOrNull { it.uid } ?: -1
            LocaleApp(app.packageName, app.icon, app.name?.toString() ?: app.packageName, uid + 1, app.path ?: "")
        }
    }

    /**
     * The launchable apps installed in the engine as LocaleApps (uid = the app's user); apps whose
     * [flags] bits are not all set, or with a user below [minUserId], are left out.
     */
    @JvmStatic
    suspend fun getInstalledAppList(flags: Int, minUserId: Int): List<LocaleApp?> {
        // The test is (flag and flags) == flags. With flags 0b0101, flag 0b0111 gives 0b0101 and
        // is kept, while flag 0b0100 gives 0b0100 and is dropped. GMS packages are always dropped.
        // A null name falls back to the package name, and a null path to "".
        return AppListFetcher.fetch(com.blankj.utilcode.util.Utils.getApp(), true, true, false)
            .filter { it.flag and flags == flags && it.userId >= minUserId && !isGmsApp(it.pkgName) }
            .map { LocaleApp(it.pkgName, it.icon, it.name?.toString() ?: it.pkgName, it.userId, it.path ?: "") }
    }

    /**
     * Default lifecycle that doAttachBaseContext uses when the caller passes none; being in an
     * object, it is one instance per process.
     */
    private val clientLifecycle = ClientLifecycleImpl()

    @Keep
    interface IAppListChangeListener {
        fun onAppChanged()
    }
}
