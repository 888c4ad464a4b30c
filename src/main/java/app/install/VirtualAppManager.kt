/*
 * Puts the VirtualBoxCore engine behind one synchronized init path and wraps its app operations.
 * Init has two phases: attachVirtualContext sets the first flag of initState, createVirtualApp
 * sets the second only when the first is set, and isInitialized needs both. The SDK check or the
 * low-end check can skip either phase, and each skip leaves a note in logMessages. launchApp and
 * install call initVirtualApp first, while the list loaders return empty until init completes.
 */
package app.install

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import app.DefaultCallbacks
import androidx.lifecycle.MutableLiveData
import app.callbacks.ContextSupplier
import app.callbacks.MultiTaskFunction0
import app.device.DeviceFeatures
import app.lambdas.InitializerLambda
import app.log.ServiceLocator
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ReflectUtils
import com.ld.library.virtual.LocaleApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallResult
import me.kang.vm.core.SettingConfig
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object VirtualAppManager {
    /**
     * The first flag means the engine is attached to the base context and the second means its
     * onCreate ran; each flag goes back to false when its phase throws.
     */
    val initState = Pair(AtomicBoolean(false), AtomicBoolean(false))
    val logMessages = ArrayList<String>()
    val initEvent = MutableLiveData<Unit>()
    /**
     * Same instance as initEvent; createVirtualApp posts Unit to it once the second phase
     * succeeds.
     */
    val initEventData: MutableLiveData<Unit> = initEvent

    /**
     * Computed once on first read without synchronization, because the mode is NONE;
     * isUnsupportedSdk treats a false value as unsupported.
     */
    val unsupportedSdk: Boolean by lazy(LazyThreadSafetyMode.NONE, InitializerLambda(2))
    val mobileApps = CopyOnWriteArrayList<LocaleApp>()
    val gmsPackageChars = charArrayOf('c','o','m','.','g','o','o','g','l','e','.','a','n','d','r','o','i','d','.','g','m','s')
    val gsfPackageChars = charArrayOf('c','o','m','.','g','o','o','g','l','e','.','a','n','d','r','o','i','d','.','g','s','f')
    val vendingPackageChars = charArrayOf('c','o','m','.','a','n','d','r','o','i','d','.','v','e','n','d','i','n','g')

    fun isUnsupportedSdk() = DeviceFeatures.isHookBlockedFeature() || !unsupportedSdk

    fun isInitialized(): Boolean {
        return initState.first.get() && initState.second.get()
    }

    /**
     * Synchronized so that callers on different threads, such as the IO block in install, cannot
     * run the two phases at the same time; a call after success returns true at once.
     */
    @Synchronized
    @JvmStatic
    fun initVirtualApp(app: Application): Boolean {
        if (isInitialized()) return true
        if (isUnsupportedSdk()) return false
        if (isLowEndDevice(app)) return false
        attachVirtualContext(app)
        createVirtualApp(app)
        return isInitialized()
    }

    fun is32BitApp(context: Context, app: LocaleApp): Boolean {
        val packageInfo = context.packageManager.getPackageInfo(app.packageName, 0)
        return VirtualBoxCore.is32Bit(packageInfo!!)
    }

    @JvmStatic
    fun canRunVirtual(context: Context): Boolean {
        return !isUnsupportedSdk() && !isLowEndDevice(context)
    }

    /**
     * The result of initVirtualApp is ignored, so the launch is attempted even when init fails.
     */
    fun launchApp(app: LocaleApp, onShowSettingGuide: () -> Unit, onShowPermissionGuide: () -> Unit) {
        initVirtualApp(Utils.getApp())
        ServiceLocator.logBusinessLdap("launch:" + app.packageName + ", uid:" + app.uid)
        VirtualBoxCore.launchApp(app.packageName, app.uid, true, onShowSettingGuide, onShowPermissionGuide)
    }

    /** Removes one multi-open copy (package + virtual user) from the engine. */
    fun uninstall(app: LocaleApp): Boolean {
        ServiceLocator.logBusinessLdap("uninstall:" + app.packageName + ", uid:" + app.uid)
        return VirtualBoxCore.uninstallApp(app.packageName, app.uid)
    }

    /**
     * Installs the app's apk into the engine off the main thread. beforeInstall runs first (on the
     * scope's thread) and its placeholder is handed back to installEnd with the result, which is
     * null when the install threw.
     */
    fun install(
        scope: CoroutineScope,
        app: LocaleApp,
        beforeInstall: () -> LocaleApp,
        installEnd: (LocaleApp, InstallResult?) -> Unit
    ) {
        scope.launch {
            val placeholder = beforeInstall()
            val result = withContext(Dispatchers.IO) {
                // Init runs on the IO thread here, so the synchronized init does not block the
                // scope's thread during an install.
                initVirtualApp(Utils.getApp())
                runCatching { VirtualBoxCore.installPackage(Uri.fromFile(File(app.path))) }
                    .onFailure { ServiceLocator.logBusinessLdap("install " + app.packageName + " failed: " + it.message) }
                    .getOrNull()
            }
            installEnd(placeholder, result)
        }
    }

    fun attachVirtualContext(context: @JvmSuppressWildcards Context?) {
        // A local config handed to the engine: it hides the foreground notification, shows GMS
        // apps and falls back to a fixed package name when no context is given.
        class VaSettingConfig(val context: @JvmSuppressWildcards Context?) : SettingConfig() {
            override fun getMainPackageName(): String {
                return context?.packageName ?: "com.ld.cph.gl"
            }

            override fun isHideForegroundNotification(): Boolean {
                return true
            }

            override fun isShowGmsApps(): Boolean {
                return true
            }
        }
        if (!isUnsupportedSdk()) {
            // A null context skips the low-end check, which needs a context to reach
            // ActivityManager, and the attach is still attempted.
            if (context == null || !isLowEndDevice(context)) {
                try {
                    VirtualBoxCore.doAttachBaseContext(context, null, VaSettingConfig(context))
                    initState.first.set(true)
                } catch (th: Throwable) {
                    th.printStackTrace()
                    logMessages.add("va attach fail:${th.message}")
                    // With the flag cleared, createVirtualApp skips its phase and leaves an
                    // attach-fail note.
                    initState.first.set(false)
                }
                return
            }
            logMessages.add("skip va init-onAttach: Android 16+ or low-end device")
            return
        }
        logMessages.add("current sdk_int unsupported! ignore va init-onAttach")
    }

    /**
     * Starts ensureUiAppVisible on the IO dispatcher and returns at once; the caller awaits the
     * Deferred for the engine's answer, and anything the engine throws surfaces on await.
     */
    fun fetchAsync(
        scope: CoroutineScope,
        appInfo: String,
        needRequestPermission: String
    ): Deferred<*> {
        return scope.async(Dispatchers.IO) { VirtualBoxCore.ensureUiAppVisible(appInfo, needRequestPermission) }
    }

    fun createVirtualApp(app: Application) {
        if (isUnsupportedSdk()) {
            logMessages.add("current sdk_int unsupported! ignore va init-onCreate")
        } else if (isLowEndDevice(app)) {
            logMessages.add("skip va init-onCreate: Android 16+ or low-end device")
        } else if (!initState.first.get()) {
            logMessages.add("ignore va init-onCreate, because attach fail")
        } else {
            try {
                VirtualBoxCore.doOnCreate(app)
                VirtualBoxCore.setUICallback(DefaultCallbacks())
                initState.second.set(true)
                // postValue may be called off the main thread; observers of initEvent receive Unit
                // on the main thread.
                initEvent.postValue(Unit)
            } catch (th: Throwable) {
                th.printStackTrace()
                logMessages.add("va init fail: ${th.message}")
                initState.second.set(false)
            }
        }
        // The idle handler is added on every call, even when init was skipped or failed. Returning
        // false removes the handler after its first idle pass.
        val queue: MessageQueue? = if (Build.VERSION.SDK_INT >= 23) {
            Looper.getMainLooper().queue
        } else {
            // Looper.getQueue() is not available before API 23, so the queue is read by reflection
            try {
                ReflectUtils.reflect(
                    Looper.getMainLooper()
                ).field("mQueue").get<MessageQueue>()
            } catch (th2: Throwable) {
                null
            }
        }
        queue?.addIdleHandler { false }
    }

    fun isLowEndDevice(context: Context): Boolean {
        // API 36 and above always count as low-end, so the engine is never initialized there.
        if (Build.VERSION.SDK_INT >= 36) {
            return true
        }
        // If the system service is not an ActivityManager, the device is treated as not low-end.
        val activityManager =
            context.getSystemService("activity") as? ActivityManager ?: return false
        if (activityManager.isLowRamDevice) {
            return true
        }
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Total memory at or below 4294967296 bytes, which is 4 GiB, counts as low-end; a device
        // that reports 6 GiB passes.
        return memoryInfo.totalMem <= 4294967296L
    }

    suspend fun loadMobileAppList(): List<LocaleApp> {
        return if (!isInitialized()) {
            emptyList()
        } else {
            try {
                withContext(Dispatchers.Default) { VirtualBoxCore.getInstalledApks() }
            } catch (t: Throwable) {
                ServiceLocator.logErrorMessage("loadMobileAppList crash: " + t.message)
                emptyList()
            }
        }
    }

    suspend fun refreshMobileAppList(): List<LocaleApp?> {
        return if (!isInitialized()) {
            emptyList()
        } else {
            // Unlike loadMobileAppList, a throw here reaches the caller and leaves mobileApps
            // unchanged.
            val apps: List<LocaleApp?> =
                withContext(Dispatchers.Default) { VirtualBoxCore.getInstalledAppList(0, 0) }
            // Between clear and addAll, readers can briefly see an empty list; the cache drops
            // nulls, while the returned list keeps them.
            mobileApps.clear()
            mobileApps.addAll(apps.filterNotNull())
            apps
        }
    }
}
