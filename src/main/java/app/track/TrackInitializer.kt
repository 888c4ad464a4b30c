/*
 * Starts the tracking SDK at most once per process, and clears its guard on failure so that a
 * later init call can retry. It wires PurchaseTracker's store and uid source, configures LDTrack,
 * logs in a non-empty uid, and records whether this is the first launch on the device as
 * PurchaseTracker.newUser. Any exception inside the setup is caught and logged and never reaches
 * the caller.
 */
package app.track

import android.content.Context
import app.config.KeyValueStore
import app.log.ServiceLocator
import com.ld.track.LDTrack
import com.ld.track.LDTrackConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 埋点 SDK 初始化：只初始化一次，失败后允许再次调用重试。
 */
object TrackInitializer {
    /** The system property that points the event uploads elsewhere (runs and tests: a local server). */
    const val TRACK_URL_PROPERTY = "ld.track.baseUrl"

    /**
     * Set before the setup work runs, so a concurrent second call returns at once instead of
     * initializing twice.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * @param uidProvider 提供当前 uid；非空时登录埋点身份。
     */
    fun init(context: Context, uidProvider: () -> String) {
        // compareAndSet lets exactly one caller through until the flag is reset after a failure.
        if (!initialized.compareAndSet(false, true)) return
        val firstSessionResult = runCatching {
            val tracker = PurchaseTracker
            // PurchaseTracker is given its store and uid provider before the SDK starts, because
            // restore below depends on them.
            PurchaseTracker.store = TrackPropStoreImpl()
            PurchaseTracker.uidProvider = uidProvider
            // Flushes in bulks of 100, caps the cache at 32 × 1024 × 1024 = 33,554,432 bytes, and
            // lists the event names that Tracker sends among the ignore-check events.
            LDTrack.init(
                context,
                LDTrackConfig()
                    .setBaseTrackUrl(System.getProperty(TRACK_URL_PROPERTY))
                    .setFlushInterval(5000)
                    .setFlushBulkSize(100)
                    .setMaxCacheSize(32L * 1024 * 1024)
                    .setEventSessionTimeout(1800)
                    .setIgnoreCheckEvents(listOf(
                        "app_view_page",
                        "app_view_dialog",
                        "app_view_site",
                        "app_click",
                        "app_click_site",
                        "app_click_dialog",
                        "app_pay_result",
                        "app_order_result",
                        "device_link",
                        "device_unlink",
                        "login_auth",
                        "sync_operation_end",
                    ))
                    .setDebugLogEnabled(false)
            )
            // An empty uid means nobody is logged in, so the SDK stays anonymous and no purchase
            // state is restored.
            val id = uidProvider()
            if (id.isNotEmpty()) {
                tracker.restore(id)
                LDTrack.login(id, "") // 绑定身份
            }
            // Only the first run that gets this far sees false, stores true, and marks newUser as
            // true. Later runs read true and mark false.
            val everLaunched = KeyValueStore.getInstance().getBoolean("track_app_launched_once", false)
            (!everLaunched).also {
                if (!everLaunched) KeyValueStore.getInstance().putBoolean("track_app_launched_once", true)
            }.also { PurchaseTracker.newUser = it }
        }
        firstSessionResult.onSuccess { firstSession ->
            runCatching { ServiceLocator.logBusinessLdap("track-sdk inited firstSession:$firstSession") }
        }
        firstSessionResult.onFailure { t ->
            // 置回 false，允许下次 init() 重试
            initialized.set(false)
            runCatching { ServiceLocator.logErrorMessage("track-sdk init fail:" + t.message) }
        }
        firstSessionResult.isSuccess
    }
}
