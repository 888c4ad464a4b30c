/*
 * Wraps VirtualBoxCore for the host app through a two-phase init: onAttachBaseContext and then
 * onCreateVirtual each set one flag, and any failure text goes into a log list. An idle handler on
 * the main looper later forwards that list to the log server. Once both phases succeed, the
 * loaders combine installable device apps with copies already in the virtual space, so each device
 * app is offered at the next free uid. Install, uninstall and launch calls go to VirtualBoxCore on
 * the caller's scope, and LiveEventBus keys carry install events between screens.
 * onAttachBaseContext must run before initVirtual, because onCreate is skipped unless attach
 * succeeded.
 */
package com.ld.library.virtual

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.OooOO0O_2
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.server.ILogServer
import com.ld.common.server.ServerManager
import compat.SdkCompat
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.utils.AppListFetcher
import me.kang.vm.core.SettingConfig
import me.kang.vm.interfaces.IUICallback

object VirtualApplication {

    //提供初始化状态
    private val initState = Pair(AtomicBoolean(false), AtomicBoolean(false))

    //提供初始化错误时可上报的信息
    private val initLogs = ArrayList<String>()
    /**
     * The check runs on the first isAbiSupported call and is cached after that; NONE mode takes no
     * lock, so concurrent first calls may each run it.
     */
    private val abiSupported = lazy(LazyThreadSafetyMode.NONE) {
        checkAbisSupported()
    }
    /**
     * loadMultiInstalledAppList replaces the contents. Copy-on-write lets readers iterate during
     * that clear and refill, though a reader may briefly see the list empty.
     */
    private val appList: CopyOnWriteArrayList<LocaleApp> = CopyOnWriteArrayList<LocaleApp>()

    /**
     * These build the preset plug-in package names: loadMultiInstalledAppList hides them and
     * addBaseArchPkg installs any that are absent.
     */
    private val basePkgChars = charArrayOf()
    private val secondPkgChars = charArrayOf()
    private val thirdPkgChars = charArrayOf()

    const val READY_INSTALL_KEY = "multi_app_ready_install_key"
    const val INSTALLED_KEY = "multi_app_installed_key"

    /**
     * Returns false when the platform reports no ABIs or when any reported ABI equals one of the
     * compared names, ignoring case, and true otherwise.
     */
    private fun checkAbisSupported(): Boolean {
        val abis = Build.SUPPORTED_ABIS
        if (abis.isNullOrEmpty()) {
            return false
        }
        for (abi in abis) {
            if ("".equals(abi, ignoreCase = true)) {
                return false
            }
            if ("".equals(abi, ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    /**
     * LiveEventBus ties the observer to the owner's lifecycle; the payload is the package name
     * given to postInstalledPkg.
     */
    fun observeInstalled(owner: LifecycleOwner, observer: Observer<String>) {
        LiveEventBus.get(INSTALLED_KEY).observe(owner, observer)
    }

    fun observeReadyInstall(owner: LifecycleOwner, observer: Observer<List<LocaleApp>>) {
        LiveEventBus.get(READY_INSTALL_KEY).observe(owner, observer)
    }

    fun postInstalledPkg(pkg: String) {
        LiveEventBus.get(INSTALLED_KEY).post(pkg)
    }

    fun postReadyApps(apps: List<LocaleApp>) {
        LiveEventBus.get(READY_INSTALL_KEY).post(apps)
    }

    fun getAppList(): CopyOnWriteArrayList<LocaleApp> {
        return appList
    }

    /**
     * Returns an empty list unless both init phases succeeded; otherwise both queries run
     * concurrently on the Default dispatcher.
     */
    suspend fun loadMobileAppList(context: Context): List<LocaleApp> {
        if (!isInitReady()) {
            return emptyList()
        }
        return withContext(Dispatchers.Default) {
            val mobileApps = async {
                VirtualBoxCore.queryCanInstallAppList(false)
            }
            val multiApps = async {
                loadMultiInstalledAppList()
            }
            val results = awaitAll(mobileApps, multiApps)
            // awaitAll yields a list of the common supertype, so each result is cast back, and an
            // element of another type throws ClassCastException out of this function.
            val mobileApp = results[0].map { it as InstalledAppInfo.ToInstallAppInfo }
            val multiInstallList = results[1].map { it as LocaleApp }
            buildList {
                mobileApp.forEach { app ->
                    val uid = multiInstallList.filter {
                        it.packageName == app.packageName
                    }.maxByOrNull {
                        it.uid
                    }?.uid ?: -1
                    ServerManager.logInfo("package:${app.packageName}, uid:$uid")
                    // If building a LocaleApp fails, the error is logged and only that app is
                    // dropped, not the whole list.
                    runCatching {
                        LocaleApp(
                            packageName = app.packageName,
                            icon = app.icon,
                            name = app.name.toString(),
                            uid = uid + 1,
                            path = app.path
                        )
                    }.onFailure {
                        ServerManager.logError("${app.packageName} convert localApp fail, case:${it.message}")
                    }.getOrNull()?.let {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Also refreshes appList as a side effect; before init is ready it returns empty and leaves
     * appList untouched.
     */
    suspend fun loadMultiInstalledAppList(): List<LocaleApp> {
        if (!isInitReady()) {
            return emptyList()
        }
        val multiApps = withContext(Dispatchers.Default) {
            val data = AppListFetcher.fetch(Utils.getApp(), true, true, true)
            ServerManager.logInfo(
                "multi remote:${
                    data.map {
                        it.pkgName
                    }
                }"
            )
            buildList {
                data.forEach {
                    if (it.pkgName == String(basePkgChars) || it.pkgName == String(
                            secondPkgChars
                        ) || it.pkgName == String(
                            thirdPkgChars
                        )
                    ) {
                        //跳过预置插件包
                        return@forEach
                    }
                    // userId becomes uid, which uninstallApp and launchApp later pass back to
                    // identify this copy.
                    LocaleApp(
                        packageName = it.pkgName,
                        icon = it.icon,
                        name = it.name.toString(),
                        uid = it.userId,
                        path = it.path
                    ).let {
                        add(it)
                    }
                }
            }
        }
        // clear and addAll are two separate steps, not one atomic swap.
        appList.clear()
        appList.addAll(multiApps)
        return multiApps
    }

    fun isAbiSupported(): Boolean {
        return abiSupported.value
    }

    fun getArm64AddonPkg(): String {
        return "com.ld.virtual.addon.arm64"
    }

    //安装预置插件包
    fun addBaseArchPkg(scope: CoroutineScope) {
        // Queries installed apps once and starts an install task for each preset package missing
        // from that result; a null result counts as nothing installed. The tasks are siblings on
        // scope and run concurrently, and the awaits only wait for all of them to finish.
        scope.launch(Dispatchers.IO) {
            val allPackages = VirtualBoxCore.getAllInstallApps()
            val pkg1 = String(basePkgChars)
            val installed1 = allPackages?.any {
                it.packageName == pkg1
            } ?: false
            val task1 = if (!installed1) {
                assetsWirte(scope, String(charArrayOf()), pkg1)
            } else null

            val pkg2 = String(secondPkgChars)
            val installed2 = allPackages?.any {
                it.packageName == pkg2
            } ?: false
            val task2 = if (!installed2) {
                assetsWirte(scope, String(charArrayOf()), pkg2)
            } else null

            val pkg3 = String(thirdPkgChars)
            val installed3 = allPackages?.any {
                it.packageName == pkg3
            } ?: false
            val task3 = if (!installed3) {
                assetsWirte(scope, String(charArrayOf()), pkg3)
            } else null
            task1?.await()
            task2?.await()
            task3?.await()
        }
    }

    /**
     * beforeInstall runs synchronously on the caller's thread before the launch. Its result is
     * handed to installEnd along with the install result, which stays null when installPackage
     * throws.
     */
    fun <T> addApp(
        scope: CoroutineScope,
        app: LocaleApp,
        beforeInstall: () -> T,
        installEnd: (beforeObj: T, installResult: InstallResult?) -> Unit,
    ) {
        val any = beforeInstall()
        var installResult: InstallResult? = null
        scope.launch(Dispatchers.IO) {
            try {
                // This install passes no options, unlike the private installPackage, which
                // compares versions.
                installResult =
                    VirtualBoxCore.installPackage(Uri.fromFile(File(app.path)))
            } catch (e: Throwable) {
                ServerManager.logError("multi install fail: ${e.message}")
            } finally {
                // installEnd runs from finally on the main dispatcher, so the caller hears back
                // after both success and failure.
                withContext(Dispatchers.Main.immediate) {
                    installEnd(any, installResult)
                }
            }
        }
    }

    /**
     * runCatching wraps the whole loop, so a thrown exception stops the remaining uninstalls,
     * while a false return from uninstallApp does not.
     */
    fun removeApps(scope: CoroutineScope, app: List<LocaleApp>) {
        scope.launch(Dispatchers.IO) {
            runCatching {
                app.forEach {
                    uninstallApp(it)
                }
            }.onFailure {
                ServerManager.logError("multi remove crash:${it.message}")
            }
        }
    }

    /**
     * A virtual copy is identified by package name plus uid, so only that user's copy is removed.
     */
    fun uninstallApp(app: LocaleApp): Boolean {
        return VirtualBoxCore.uninstallApp(app.packageName, app.uid)
    }

    fun launchApp(
        app: LocaleApp,
        onShowSettingGuide: () -> Unit,
        onShowPermissionGuide: () -> Unit,
    ) {
        ServerManager.logInfo("launch:${app.packageName}, uid:${app.uid}")
        VirtualBoxCore.launchApp(
            app.packageName, app.uid, true, onShowSettingGuide, onShowPermissionGuide
        )
    }

    /**
     * Copies the asset into a cache file named fileName and installs it. Errors in either step are
     * caught, logged and turned into null, so awaiting these tasks does not rethrow them.
     */
    private fun assetsWirte(scope: CoroutineScope, assetsName: String, fileName: String): Deferred<InstallResult?> =
        scope.async(Dispatchers.IO) {
            try {
                val open = Utils.getApp().assets.open(assetsName)
                val file = File(Utils.getApp().cacheDir, fileName)
                ConvertUtils.writeToFile(open, file)
                val result = installPackage(file.path)
                ServerManager.logInfo("multi assets>>> add package success:$result")
                result
            } catch (t: Throwable) {
                t.printStackTrace()
                ServerManager.logError("multi assets>>> fail, crash:${t.message}")
                null
            }
        }

    /**
     * The two flags are passed as given, with the COMPARE_VERSION update strategy for a package
     * that is already present.
     */
    private fun installPackage(path: String): InstallResult {
        val options = InstallOptions.makeOptions(
            false,
            true,
            InstallOptions.UpdateStrategy.COMPARE_VERSION
        )
        return VirtualBoxCore.installPackage(Uri.fromFile(File(path)), options)
    }

    /**
     * onAttachBaseContext must have succeeded first, or onCreateVirtual only records a log entry.
     */
    fun initVirtual(app: Application) {
        onCreateVirtual(app)
        addIdleInitHandler()
    }

    fun is32BitApp(context: Context, app: LocaleApp): Boolean {
        // PackageManager throws NameNotFoundException when the package is not installed on the
        // device.
        val packageInfo = context.packageManager.getPackageInfo(app.packageName, 0)
        return VirtualBoxCore.is32Bit(packageInfo)
    }

    fun is32BitPackage(context: Context, pkgName: String): Boolean {
        val packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
        return VirtualBoxCore.is32Bit(packageInfo)
    }

    /**
     * Skipped, with the reason logged, on an unsupported SDK or ABI or when attach failed; the
     * second flag is set only after both doOnCreate and setUICallback return.
     */
    fun onCreateVirtual(app: Application) {
        if (isUnsupportedSdk()) {
            initLogs.add("current sdk_int unsupported! ignore va init-onCreate")
            return
        }
        if (!initState.first.get()) {
            initLogs.add("ignore va init-onCreate, because attach fail")
            return
        }
        try {
            VirtualBoxCore.doOnCreate(app)
            VirtualBoxCore.setUICallback(object : IUICallback {
                override fun getNotificationIcon(): Int {
                    return R.drawable.push_icon
                }
            })
            initState.second.set(true)
        } catch (t: Throwable) {
            t.printStackTrace()
            initLogs.add("va init fail: ${t.message}")
            initState.second.set(false)
        }
    }

    fun onAttachBaseContext(context: Context?) {
        if (isUnsupportedSdk()) {
            initLogs.add("current sdk_int unsupported! ignore va init-onAttach")
            return
        }
        try {
            // The config reports the host package name and asks for a hidden foreground
            // notification and visible GMS apps.
            val settingConfig = object : SettingConfig() {
                override fun getMainPackageName(): String {
                    return context?.packageName ?: ""
                }

                override fun isHideForegroundNotification(): Boolean {
                    return true
                }
                override fun isShowGmsApps(): Boolean {
                    return true
                }
            }
            VirtualBoxCore.doAttachBaseContext(context, null, settingConfig)
            initState.first.set(true)
        } catch (t: Throwable) {
            t.printStackTrace()
            initLogs.add("va attach fail:${t.message}")
            initState.first.set(false)
        }
    }

    fun isInitReady(): Boolean {
        return initState.first.get() && initState.second.get()
    }

    /**
     * Returns false after sending and true when looking up the log server or logging throws. As
     * the idle handler's result, true keeps it registered to retry at the next idle, and false
     * removes it.
     */
    fun reportInitLogs(): Boolean {
        return try {
            ServerManager.getServer(ILogServer::class.java)
            for (log in initLogs) {
                ServerManager.logEvent("valog", log)
            }
            false
        } catch (t: Throwable) {
            true
        }
    }

    /**
     * True when SdkCompat reports the SDK unsupported or the ABI check fails; both init phases
     * then return early.
     */
    fun isUnsupportedSdk(): Boolean {
        return SdkCompat.isSdkUnsupported() || !isAbiSupported()
    }

    fun addIdleInitHandler() {
        // Looper.getQueue is public only from API 23, so older versions read the mQueue field by
        // reflection, and a failed read means no handler is registered.
        val queue = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            runCatching {
                ReflectUtils.reflect(Looper.getMainLooper()).field("mQueue").get<MessageQueue>()
            }.getOrNull()
        } else {
            Looper.getMainLooper().queue
        }
        if (queue == null) {
            return
        }
        queue.addIdleHandler {
            reportInitLogs()
        }
    }

    fun isAddonInstalled(): Boolean {
        // Passes the arm64 addon package name to OooOO0O_2.OoooO0 and returns its result.
        return OooOO0O_2.OoooO0(getArm64AddonPkg())
    }

}
