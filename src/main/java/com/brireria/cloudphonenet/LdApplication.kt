package com.brireria.cloudphonenet

import com.ld.obdeza.api.ApiHomeService
import com.ld.pay.api.ApiPayService
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import ads.impl.AccountManager
import ads.impl.BrireRiaSdkServerImpl
import ads.impl.ConfigServerImpl
import ads.impl.EventServerImpl
import ads.impl.LogServerImpl
import ads.impl.MsgServerImpl
import ads.impl.PayServiceImpl
import ads.impl.PushServerImpl
import ads.impl.S2STrackingServer
import ads.impl.StrategyRepository
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.AppCallRunnable
import app.AppStartRunnable
import app.AsyncPushInit
import app.IdleInitHandler
import app.QiyukfCallback
import app.config.KeyValueStore
import app.device5.DeviceServerImpl
import app.globals.AppGlobals
import app.http.ClientConfig
import app.install.VirtualAppManager
import app.log.ServiceLocator
import app.route.LoginIntentHolder
import app.safety.ProfileSwitcher
import app.trace2.TraceLog
import app.track.TrackInitializer
import app.util.ChannelConfig
import app.util.FirebaseHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.brireria.cloudphonenet.business.AssetManagementService
import com.brireria.cloudphonenet.service.AdBusinessServiceImpl
import com.brireria.cloudphonenet.service.ApiProviderImpl
import com.brireria.cloudphonenet.service.ApiServiceImpl
import com.brireria.cloudphonenet.service.ApkServiceImpl
import com.brireria.cloudphonenet.service.PopQueueServiceImpl
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.StrictApi
import com.ld.cloud.sdk.report.LdAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.comm.api.IApiProvider
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IAccManagerServer
import com.ld.common.server.IAdBusinessServer
import com.ld.common.server.IApiServer
import com.ld.common.server.IApkServer
import com.ld.common.server.IAssetManager
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.IConfigServer
import com.ld.common.server.IDecodeServer
import com.ld.common.server.IDeviceServer
import com.ld.common.server.IEventServer
import com.ld.common.server.ILDPayServer
import com.ld.common.server.ILogServer
import com.ld.common.server.ILoginServer
import com.ld.common.server.IMsgServer
import com.ld.common.server.IPopQueueServer
import com.ld.common.server.IPushServer
import com.ld.common.server.IStrategyCompatServer
import com.ld.common.server.ITrackS2SServer
import com.ld.common.server.IWelfareServer
import com.ld.device.timer2.LDGrowing
import com.ld.legacy.ARouterInitHelper
import com.ld.welfare.service.WelfareServiceImpl
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.brireria.cloudphonenet.qiyukf.GlideGifImagerLoader
import app.safety.GlideImageLoader
import com.qiyukf.unicorn.api.YSFUserInfo
import login.LoginManager2
import login2.LoginServerImpl
import org.json.JSONArray
import org.json.JSONObject
import safety.SdkState
import upload.UploadLog
import java.util.concurrent.atomic.AtomicBoolean
import network.ApiManager

/**
 * 应用入口。
 *
 * initAllProcess (every process but the virtual-engine plugin's) sets up the key-value store, the
 * network settings and the service registry; init (main process only) adds routing, the
 * customer-service SDK config and, a little later, the deferred SDK set-up (push, tracking,
 * Adjust, analytics).
 */
class LdApplication : BaseApplication() {

    /**
     * Set once a kick-out has cleared the session and opened login, so further token-invalid
     * answers do not open login again; the next user info update (a new login) clears it.
     */
    @JvmField
    val userInfoPending = AtomicBoolean(false)

    /** 客服用户信息切换，只在主线程使用 */
    private val profileSwitcher: ProfileSwitcher by lazy(LazyThreadSafetyMode.NONE) {
        ProfileSwitcher(::submitQiyukfUserInfo, ::clearQiyukfUserInfo)
    }

    /**
     * The virtual-app engine attaches as the process starts (its attach phase), before the
     * manifest's providers are made: the engine's XBinderProvider and AppLifecycleProvider act only
     * on an attached engine. Unsupported and low-end devices skip it.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        VirtualAppManager.attachVirtualContext(this)
    }

    override fun initAllProcess() {
        // The account and pay SDK's config, from the manifest's meta-data
        com.ld.smile.LDApi.setConfig(com.ld.smile.util.LDMetadataReader.assembleConfig(this))
        KeyValueStore.initialize(this)
        AppGlobals.appContext = this
        AppGlobals.settings = ClientConfig(
            baseUrl = ClientConfig.resolveBaseUrl(readMetaData(ClientConfig.BASE_URL_META_DATA)),
            retryCount = ClientConfig.TOKEN_INVALID_CODE,
            dispatcher = { onTokenInvalid() },
        )
        registerServers()
        startServiceContainer()
    }

    /**
     * The Koin container that the device models (TimerTaskModel, PhoneServiceModel) take their
     * business services from; it lives as long as the process.
     */
    private fun startServiceContainer() {
        if (GlobalContext.getOrNull() != null) return
        startKoin {
            modules(module {
                factory { ApiManager.getInstance().create(ApiHomeService::class.java) }
                factory { ApiManager.getInstance().create(ApiPayService::class.java) }
            })
        }
    }

    override fun init() {
        initFlag = true
        ARouterInitHelper.init(isDebuggable(), this)
        // 上传日志写进应用日志
        UploadLog.logger = UploadLogger { tag, msg, cause ->
            if (cause == null) ServiceLocator.logWithTag(tag, msg) else ServiceLocator.logError(tag, "$msg: ${cause.message}")
        }
        // Config only records the key; the SDK itself starts on the first chat request.
        Unicorn.config(this, QIYU_APP_KEY, YSFOptions().apply { gifImageLoader = GlideGifImagerLoader(this@LdApplication) }, GlideImageLoader())
        // The reward wall judges a started game when the app comes back to the foreground.
        LDGrowing.registerAppStatusChangedListener(this)
        mainHandler.postDelayed({ runDeferredInit() }, DEFERRED_INIT_DELAY_MS)
    }

    /**
     * The server answered that the login token is no longer valid. A signed-in user is signed out
     * and sent to login once (until the next login clears [userInfoPending]); a guest is offered
     * login once.
     */
    private fun onTokenInvalid() {
        if (LoginManager2.getInstance().isLogged()) {
            if (userInfoPending.compareAndSet(false, true)) {
                LoginManager2.getInstance().clearLoginSession()
                LauncherArouterHelper.launchLogin()
            }
        } else if (LoginIntentHolder.guestFlag.compareAndSet(false, true)) {
            LauncherArouterHelper.launchLoginForGuest()
        }
    }

    /**
     * 每个服务接口注册一个实现
     */
    private fun registerServers() {
        // The log server goes first: the other servers log through it from their constructors on.
        ServiceLocator.registerServer(ILogServer::class.java, LogServerImpl())
        ServiceLocator.registerServer(IApiServer::class.java, ApiServiceImpl())
        ServiceLocator.registerServer(IApiProvider::class.java, ApiProviderImpl())
        ServiceLocator.registerServer(ILoginServer::class.java, LoginServerImpl())
        ServiceLocator.registerServer(IAccManagerServer::class.java, AccountManager())
        ServiceLocator.registerServer(IConfigServer::class.java, ConfigServerImpl())
        ServiceLocator.registerServer(IEventServer::class.java, EventServerImpl())
        ServiceLocator.registerServer(IStrategyCompatServer::class.java, StrategyRepository())
        ServiceLocator.registerServer(IDeviceServer::class.java, DeviceServerImpl())
        ServiceLocator.registerServer(IAssetManager::class.java, AssetManagementService())
        ServiceLocator.registerServer(ILDPayServer::class.java, PayServiceImpl())
        ServiceLocator.registerServer(IPopQueueServer::class.java, PopQueueServiceImpl())
        ServiceLocator.registerServer(IMsgServer::class.java, MsgServerImpl())
        ServiceLocator.registerServer(IPushServer::class.java, PushServerImpl())
        ServiceLocator.registerServer(ITrackS2SServer::class.java, S2STrackingServer())
        ServiceLocator.registerServer(IWelfareServer::class.java, WelfareServiceImpl())
        ServiceLocator.registerServer(IBrireRiaSdkServer::class.java, BrireRiaSdkServerImpl())
        ServiceLocator.registerServer(IDecodeServer::class.java, DecodeServiceImpl())
        ServiceLocator.registerServer(IAdBusinessServer::class.java, AdBusinessServiceImpl())
        ServiceLocator.registerServer(IApkServer::class.java, ApkServiceImpl())
    }

    /**
     * 延迟初始化：启动画面出来之后再做的 SDK 初始化
     */
    fun runDeferredInit() {
        TraceLog.beginSection("App.init.Deferred")
        // The trace section is closed even when an initializer throws; tracking is set up only in
        // the main process.
        try {
            FirebaseHolder.analytics = FirebaseAnalytics.getInstance(this)
            initAdjust()
            ServiceLocator.getAdBusinessServer().initSdk(this)
            if (StrictApi.isMainProcess()) {
                TrackInitializer.init(this) { LoginManager2.getInstance().getUid() ?: "" }
            }
            initAnalytics()
        } finally {
            TraceLog.endSection()
        }
        flag = true
        ThreadUtils.executeByIo(AsyncPushInit(this))
        // Customer-service user info is brought up to date once the main thread is idle.
        Looper.myQueue().addIdleHandler(IdleInitHandler())
    }

    fun initAdjust() {
        val config = AdjustConfig(this, ADJUST_APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.initSdk(config)
    }

    /**
     * 埋点：应用、渠道、设备和当前用户。Events are sent only once the app id is set.
     */
    fun initAnalytics() {
        val channel = ChannelConfig.getInstance()
        val analytics = LdAnalytics.getInstance()
        analytics.appKey = channel.appKey
        analytics.channel = channel.channelId
        analytics.deviceId = runCatching { DeviceUtils.getUniqueDeviceId() }.getOrNull()
        analytics.userId = LoginManager2.getInstance().getUid()
        analytics.token = LoginManager2.getInstance().getToken()
        analytics.appId = channel.appId.toIntOrNull()
    }

    /**
     * 启动客服 SDK。[version] is the run that the SDK state started; the finish report carries it
     * back so that a report of an older run is dropped.
     */
    fun initQiyukf(version: Long) {
        val tag = "initSdk"
        ThreadUtils.getIoPool().execute {
            val success = runCatching { Unicorn.initSdk() }
                .onFailure { ServiceLocator.logErrorMessage("qiyukf: init failed: ${it.message}") }
                .isSuccess
            mainHandler.post(AppCallRunnable(this, version, success, tag))
        }
    }

    /**
     * Ends the run [version]: the SDK is ready, or back to idle so that the next request starts
     * again. The waiters are told outside the lock.
     */
    fun onQiyukfInitFinished(version: Long, tag: String, success: Boolean) {
        val waiters = synchronized(sdkState.lock) {
            if (sdkState.version != version || sdkState.status != SdkState.Status.INITIALIZING) {
                null
            } else {
                sdkState.status = if (success) SdkState.Status.READY else SdkState.Status.IDLE
                ArrayList(sdkState.callbacks).also { sdkState.callbacks.clear() }
            }
        }
        if (waiters == null) {
            ServiceLocator.logWithTag(null, "qiyukf: $tag finished for a stale run $version")
            return
        }
        ServiceLocator.logWithTag(null, "qiyukf: $tag finished, success=$success, version=$version")
        waiters.forEach { runCatching { it(success) } }
    }

    /**
     * 提交客服用户信息；false when the SDK refused it (not initialised).
     */
    fun submitQiyukfUserInfo(profile: ProfileSwitcher.Profile, attemptId: Long): Boolean {
        val info = YSFUserInfo()
        info.userId = profile.uid
        info.data = profile.data
        ServiceLocator.logWithTag(null, "qiyukf: submit user info, uid=${profile.uid}, attempt=$attemptId")
        return Unicorn.setUserInfo(info, QiyukfCallback(profile.uid, this, SystemClock.elapsedRealtime()))
    }

    fun clearQiyukfUserInfo(): Boolean {
        Unicorn.logout()
        return true
    }

    /**
     * 登录用户变化：SDK 已启动时同步客服用户信息
     */
    fun setUserInfo() {
        userInfoPending.set(false)
        val ready = synchronized(sdkState.lock) { sdkState.status == SdkState.Status.READY }
        if (ready) {
            runOnMainThread { profileSwitcher.switchProfile(currentProfile(), null) }
        }
    }

    /**
     * Starts the customer-service SDK if needed, then switches it to the signed-in user (or to an
     * anonymous visitor). [callback] gets false when the SDK could not start.
     */
    fun updateUserInfoWithCallback(callback: (Boolean) -> Unit) {
        userInfoPending.set(false)
        val afterSdk: (Boolean) -> Unit = { ready ->
            if (ready) {
                runOnMainThread { profileSwitcher.switchProfile(currentProfile(), callback) }
            } else {
                callback(false)
            }
        }
        ensureQiyukfSdk(afterSdk)
    }

    /**
     * Makes sure the customer-service SDK is started: [callback] gets true at once when it is
     * ready, waits for a run in progress, or starts a new run. The state is decided under the
     * lock; the callback and the start run outside it.
     */
    private fun ensureQiyukfSdk(callback: (Boolean) -> Unit) {
        val transition = synchronized(sdkState.lock) {
            when (sdkState.status) {
                SdkState.Status.INITIALIZING -> {
                    sdkState.callbacks += callback
                    SdkState.Transition(SdkState.Action.WAIT_FOR_INITIALIZATION, sdkState.version)
                }
                SdkState.Status.READY -> SdkState.Transition(SdkState.Action.READY, null)
                else -> {
                    // Each start gets a new version, so a report of an older run is dropped.
                    sdkState.version += 1L
                    sdkState.status = SdkState.Status.INITIALIZING
                    sdkState.callbacks += callback
                    SdkState.Transition(SdkState.Action.START_INITIALIZATION, sdkState.version)
                }
            }
        }
        when (transition.action) {
            SdkState.Action.READY -> runCatching { callback(true) }
            SdkState.Action.START_INITIALIZATION -> initQiyukf(requireNotNull(transition.version))
            SdkState.Action.WAIT_FOR_INITIALIZATION -> Unit
        }
    }

    private fun currentProfile(): ProfileSwitcher.Profile {
        val login = LoginManager2.getInstance()
        val uid = login.getUid()
        if (!login.isLogged() || uid.isNullOrEmpty()) {
            return ProfileSwitcher.Profile(null, null)
        }
        val data = JSONArray()
            .put(JSONObject().put("key", "real_name").put("value", uid))
            .put(JSONObject().put("index", 0).put("key", "uid").put("label", "UID").put("value", uid))
        return ProfileSwitcher.Profile(uid, data.toString())
    }

    private fun isDebuggable(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun readMetaData(key: String): String? = runCatching {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
    }.getOrNull()

    /** Submits the user info of [profile]; runs on the main thread. */
    fun interface SubmitAction {
        operator fun invoke(profile: ProfileSwitcher.Profile, attemptId: Long): Boolean
    }

    /** Clears the customer-service user; true when it was cleared. */
    fun interface ClearUserAction {
        operator fun invoke(): Boolean
    }

    /** Receives the error reports of the upload module; [cause] is null when there is none. */
    fun interface UploadLogger {
        fun report(tag: String, msg: String, cause: Throwable?)
    }

    object MainThread2 {
        /**
         * Calls [callback] on the main thread with whether a user is signed in.
         */
        @JvmStatic
        fun runOnMainThread(callback: (Boolean) -> Any?) {
            LdApplication.runOnMainThread { callback(LoginManager2.getInstance().isLogged()) }
        }
    }

    companion object {
        private const val TAG = "LdApplication"

        /** 七鱼客服 app key */
        private const val QIYU_APP_KEY = "YOUR_QIYU_APP_KEY"

        /** Adjust app token */
        private const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"

        private const val DEFERRED_INIT_DELAY_MS = 2_000L

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** SplashActivity's once-per-process set-up has run. */
        @JvmField
        var initialized = false

        /** init() has run in this (main) process. */
        @JvmField
        var initFlag = false

        /** The deferred SDK set-up has run. */
        @JvmField
        var flag = false

        /** 客服 SDK 初始化状态 */
        @JvmField
        val sdkState = SdkState()

        /**
         * Runs [block] at once when called on the main thread, otherwise posts it there.
         */
        @JvmStatic
        fun runOnMainThread(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                mainHandler.post(block)
            }
        }

        /**
         * After a user info request (whatever its outcome) the SDK start is posted again, so a
         * start that was waiting on the user goes on.
         */
        @JvmStatic
        fun postAppTask(app: LdApplication, time: Long) {
            Log.d(TAG, "post app task, requested at $time")
            mainHandler.post(AppStartRunnable(app, time))
        }
    }
}
