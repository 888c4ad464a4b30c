/*
 * Runs the one-time startup of the ad mediation layer. init fetches an AdConfig through AdManager,
 * indexes its ad units by positionId, and then resolves and starts an adapter for each configured
 * network. Each network ends by writing its outcome into a status map under that map's lock and
 * counting down a shared latch, whichever path it takes. An InitTask handed to
 * UiThreadPoster.runAsync waits on the latch in awaitInit and then reports the overall status to
 * the listener through UiThreadPoster.post.
 */
package com.ld.mediation.init

import android.content.Context
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDInitializeListener
import com.ld.mediation.adapter.LDAdAdapter
import com.ld.mediation.adapter.LDAdAdapter.InitializationStatus
import com.ld.mediation.adapter.config.AdapterInitData
import com.ld.mediation.bean.AdConfig
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.factory.MediationAdapterFactory
import com.ld.mediation.model.AdManager
import com.ld.mediation.thread.UiThreadPoster
import com.ld.mediation.track.AdInitTracker
import com.ld.mediation.track.AdTracker
import com.ld.mediation.util.AdapterInfoUtil
import com.ld.mediation.util.LogUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class MediationCore {
    /**
     * 获取Application的Context
     *
     * @return 就是ApplicationContext
     */
    lateinit var appContext:Context
    /**
     * Set when init starts, and used for the delay logged before each adapter starts and for the
     * total cost logged in awaitInit.
     */
    private var startTime: Long = 0
    private var adConfig: AdConfig? = null
    /**
     * Null until the config callback succeeds, so getAdUnit returns null before then.
     */
    private var adUnits: Map<String, AdUnit>? = null
     var setting: LDAdSetting? = null
        private set

    /**
     * 获取初始化状态
     *
     * @return 初始化状态
     */
    var initStatus: InitializationStatus = InitializationStatus.NOT_INITIALIZED
        private set

    /**
     * compareAndSet lets only the first init call proceed. The flag is never reset, even after a
     * failed init, so later calls on this instance return at once.
     */
    private val started = AtomicBoolean(false)

    private val tracker = AdInitTracker

    fun getAdUnit(positionId: String): AdUnit? {
        return if (adUnits != null) adUnits!![positionId] else null
    }

    fun isOpenDebugLog(): Boolean {
        return setting?.isOpenDebugLog ?: false
    }

    fun init(context: Context, setting: LDAdSetting, listener: LDInitializeListener?) {
        if (!started.compareAndSet(false, true)) {
            return
        }
        LogUtil.e("CoreManager-> mediation start init call")
        startTime = System.currentTimeMillis()
        initStatus = InitializationStatus.INITIALIZING
        val appContext = context.applicationContext
        this.appContext=appContext
        this.setting = setting
        LogUtil.e("LDAdInitTrack-> " + "onInitStart")
        AdTracker.trackError("poly_ad_init_start", null, null)
        // When the config comes back null with an errorStatus, init is marked failed immediately
        // and no adapter is touched.
        AdManager.getInstance().getAdConfig { adConfig, errorStatus ->
            if (adConfig != null) {
                // The network count fixes the latch count, so each network below must count down
                // exactly once, on whichever branch it exits.
                val adNetworks = adConfig.networks!!
                this.adConfig = adConfig
                val newMap: MutableMap<String, AdUnit> = LinkedHashMap()
                val units = adConfig.adUnits
                if (units != null) {
                    for (adUnit in units) {
                        // If two units share a positionId, the later one replaces the earlier.
                        newMap[adUnit.positionId] = adUnit
                    }
                }
                this.adUnits = newMap
                // Maps each network tag to an adapter class name. A tag that is absent or mapped
                // to an empty name marks that network as failed.
                val mappingClass = AdapterInfoUtil.getNetworkClassNames()
                LogUtil.i("CoreManager-> available Mediated Networks: " + adNetworks.size)
                val latch = CountDownLatch(adNetworks.size)
                // Counts adapters that report INITIALIZED_SUCCESS. Like statusMap, it is only
                // changed while holding the statusMap lock.
                val result = Ref.IntRef()
                // AdNetwork.getTag -> Init Status
                val statusMap: LinkedHashMap<String, InitializationStatus> =
                    LinkedHashMap()
                for (adNetwork in adNetworks) {
                    val tag = adNetwork.tag
                    val className = mappingClass[tag]
                    if (className == null || className.isEmpty()) {
                        LogUtil.e("CoreManager-> init $tag fail, mediation sdk 1.0.5.0-SNAPSHOT not support")
                        synchronized(statusMap) { statusMap[tag] = InitializationStatus.INITIALIZED_FAILURE }
                        latch.countDown()
                        continue
                    }
                    // 按类名获取适配器
                    val adapter = MediationAdapterFactory.obtain().getAdapter(className, true)
                    if (adapter == null) {
                        LogUtil.e("CoreManager-> init $tag fail, $tag adapter not exist, check build.gradle file")
                        synchronized(statusMap) { statusMap[tag] = InitializationStatus.INITIALIZED_FAILURE }
                        latch.countDown()
                        continue
                    }
                    val adapterInitData = AdapterInitData.create(adNetwork, setting)
                    LogUtil.e("CoreManager-> start call $tag initialize: version = "+adapter.getAdapterVersion()+" delayTime = "+(System.currentTimeMillis() - startTime))
                    LogUtil.e("LDAdInitTrack-> " + adNetwork.tag + " onAdapterInitStart")
                    AdTracker.trackNetworkError("poly_ad_init_adapter_start", adNetwork, null)
                    // If initialize throws, the catch records a failure and counts down, so the
                    // latch can still reach zero.
                    try {
                        adapter.initialize(adapterInitData, appContext,
                            LDAdAdapter.OnCompletionListener { status, text ->
                                LogUtil.e("CoreManager-> $tag init result: $status $text")
                                synchronized(statusMap) {
                                    // Only a success increments the counter, and whatever status
                                    // the adapter reports is stored for its tag.
                                    if (status === InitializationStatus.INITIALIZED_SUCCESS) {
                                        result.element++
                                    }
                                    statusMap[tag] = status
                                }
                                AdInitTracker.trackAdapterInitEnd(adNetwork, status, text)
                                latch.countDown()
                            })
                    } catch (error: Throwable) {
                        val text = "init $tag error：$error"
                        val javaDescription =
                            InitializationStatus.INITIALIZED_FAILURE
                        LogUtil.e("CoreManager-> $text")
                        synchronized(statusMap) { statusMap[tag] = javaDescription }
                        AdInitTracker.trackAdapterInitEnd(adNetwork, javaDescription, text)
                        latch.countDown()
                    }
                }
                // 等待所有适配器回调后再通知
                UiThreadPoster.runAsync(InitTask(latch, result, this, statusMap, listener,0))
            } else {
                val text = "adConfig is null, init fail：$errorStatus"
                LogUtil.e("CoreManager-> $text")
                // The failure branch notifies the listener directly from the config callback, with
                // an empty status map.
                initStatus = InitializationStatus.INITIALIZED_FAILURE
                AdInitTracker.trackInitStart(initStatus, text, emptyMap())
                listener?.onInitialized(initStatus, text, emptyMap())
            }
        }
    }

    companion object {
        @Volatile
        private var currentInstance: MediationCore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MediationCore {
            // Synchronized lazy creation gives every caller, including AdConfigStore, the same
            // instance.
            if (currentInstance == null) {
                currentInstance = MediationCore()
            }
            return currentInstance!!
        }

        @JvmStatic
        internal fun awaitInit(
            latch: CountDownLatch, result: Ref.IntRef, core: MediationCore,
            statusMap: Map<String, InitializationStatus>, listener: LDInitializeListener?
        ) {
            // Blocks until every network has counted down. If await throws, for example on
            // interrupt, the throwable is swallowed and reporting goes ahead.
            try {
                latch.await()
            } catch (ignored: Throwable) {
            }
            // 回调到UI线程
            UiThreadPoster.post {
                val status: String
                // The reported status is INITIALIZED_SUCCESS either way. Only the message differs:
                // a success count of 0 gives the "all mediation sdk init fail" text.
                if (result.element == 0) {
                    status = "success, but all mediation sdk init fail"
                } else {
                    status = "success"
                }
                val costTime = System.currentTimeMillis() - core.startTime
                LogUtil.e("CoreManager-> init finish: cosTime = $costTime")
                val result = InitializationStatus.INITIALIZED_SUCCESS
                core.initStatus = result
                AdInitTracker.trackInitStart(result, status, statusMap)
                listener?.onInitialized(result, status, statusMap)
            }
        }
    }
}
