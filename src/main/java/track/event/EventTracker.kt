/*
 * Turns an incoming tracking callback into a TrackRecord whose JSON properties hold the event's
 * own fields plus app, channel, device, environment, session and user attributes. track rejects
 * events that fail checkEvent, fills the record, merges the configured public properties, then
 * asks intercept; only when it returns true is the record saved to EventStore, logged and
 * returned. Version name, openid, mnqVersion and the advertising id are cached in DeviceIds or the
 * companion after a successful lookup. Any exception escaping the inner handlers is logged and
 * makes track return null.
 */
package track.event

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import app.analytics.AnalyticsEvent
import app.analytics.TrackCallback
import app.analytics.TrackConfig
import app.analytics.TrackRecord
import app.device.id.BundleJsonConverter
import app.device.id.DeviceIds
import app.device.id.EventStore
import app.track2.ConfigCache
import app.track3.SessionManager
import cache.CacheStore
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDIdentifiers
import com.ld.track.core.TrackManager
import java.security.SecureRandom
import java.util.Locale
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class EventTracker(private val sdkConfig: TrackManager) : TrackerBase() {

    companion object {
        /**
         * Shared by all instances; once non-empty it is never fetched again, including the
         * all-zero id that track then leaves out of google_id.
         */
        @JvmField
        var advertId: String? = null
    }
    private val trackConfig: TrackConfig = sdkConfig.config
    private val context: Context = sdkConfig.appContext

    /**
     * Hands the same TrackConfig to the inherited settings property at construction.
     */
    init { settings = trackConfig }

    fun track(event: TrackCallback): TrackRecord? {
        val sdkConfig = this.sdkConfig
        val config = this.trackConfig
        try {
            // Properties are converted before the name check, so a conversion failure ends in the
            // outer catch and returns null even for a valid name.
            val properties = BundleJsonConverter.convert(event.eventName, event.properties)
            if (!checkEvent(event.eventName)) {
                return null
            }
            val trackRecord = TrackRecord().apply { this.properties = properties }
            // A failure while setting these header fields is only logged; the record keeps
            // whatever was set and attribute building continues.
            try {
                trackRecord.appId = config.config.appId
                trackRecord.nonce = SecureRandom().nextInt().toString() + ""
                trackRecord.eventName = event.eventName ?: ""
                val timestamp = event.timestamp
                // A non-positive event timestamp, e.g. 0, is replaced by the current time.
                trackRecord.timestamp =
                    if (timestamp > 0) timestamp else System.currentTimeMillis()
            } catch (e: Exception) {
                Logger2.error(e)
            }
            // Reuses the converted event properties when present, so event fields and built-in
            // attributes share one JSONObject and a built-in key overwrites an event field of the
            // same name.
            val attributes = trackRecord.properties ?: JSONObject()
            attributes.put("app_id", config.config.appId)
            val appName: CharSequence = if (context != null) {
                try {
                    val packageManager = context.packageManager
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .loadLabel(packageManager)
                } catch (e: Throwable) {
                    // Any failure reading the label, such as a missing package, gives an empty
                    // app_name.
                    Logger2.debug("getAppName error：" + e.message)
                    ""
                }
            } else ""
            attributes.put("app_name", appName)
            attributes.put("app_package_name", if (context!=null) context.packageName else "")
            var versionName: String? = ""
            if (context!=null) {
                // PackageManager is queried only while DeviceIds.versionName is empty; after a
                // failed lookup the old, possibly empty, value is sent and the lookup repeats on
                // the next event.
                if (!TextUtils.isEmpty(DeviceIds.versionName)) {
                    versionName = DeviceIds.versionName
                } else {
                    try {
                        val packageManager = context.packageManager
                        val packageName = context.packageName
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        DeviceIds.versionName = packageInfo.versionName
                    } catch (e: Exception) {
                        Logger2.error(e)
                    }
                    versionName = DeviceIds.versionName
                }
            }
            attributes.put("app_version", versionName)
            attributes.put("sub_app_id", config.config.subAppId)
            val channelId =
                if (config.ldApiAvailable) {
                    try {
                        LDApi.getInstance().channelId
                    } catch (e: Exception) {
                        config.config.channelId
                    }
                } else config.config.channelId
            attributes.put("channel_id", channelId)
            val subId = if (config.ldApiAvailable) {
                    try {
                        LDApi.getInstance().subChannelId
                    } catch (e: Exception) {
                        config.config.subChannelId
                    }
                } else config.config.subChannelId
            attributes.put("sub_channel_id", subId)
            val brand = try {
                val brandName = Build.BRAND
                // e.g. " samsung " becomes "SAMSUNG", giving a model_brand such as
                // "SM-G960F_SAMSUNG".
                if (brandName != null) brandName.trim { it <= ' ' }.uppercase(Locale.getDefault()) else "UNKNOWN"
            } catch (e: Exception) {
                Logger2.error(e)
                "UNKNOWN"
            }
            attributes.put(
                "model_brand",
                (if (TextUtils.isEmpty(android.os.Build.MODEL)) "UNKNOWN" else android.os.Build.MODEL.trim { it <= ' ' }) + "_" + brand
            )
            attributes.put("terminal", "ANDROID")
            val isByTestTrack = if (config.ldApiAvailable) {
                    try {
                        LDApi.getInstance().isTestMode
                    } catch (e: Exception) {
                        false
                    }
                } else false
            // env is test only when the LD API reports test mode; an error or unavailable API
            // gives pro.
            attributes.put("env", if (isByTestTrack) "test" else "pro")

            // google id 会出现 00000000-0000-0000-0000-000000000000 的情况
            if (TextUtils.isEmpty(advertId)) {
                // The LD-side id is preferred; the configured Google advertising id is the
                // fallback.
                val getFromLd = fetchAdvertId()
                advertId = if (!TextUtils.isEmpty(getFromLd)) getFromLd else config.config.getGoogleAdvertId()
            }
            // An empty or all-zero id is not written, so google_id is absent rather than carrying
            // a useless value.
            if (!TextUtils.isEmpty(advertId) && advertId!="00000000-0000-0000-0000-000000000000") {
                attributes.put("google_id", advertId)
            }

            val sid =
                    if (config.ldApiAvailable) {
                        try {
                            LDSdk.getSid()
                        } catch (e: Exception) {
                            config.config.sid
                        }
                    } else config.config.sid
            // sid is written only when non-empty.
            if (!TextUtils.isEmpty(sid)) attributes.put("sid", sid)
            attributes.put("android_id", DeviceIds.getAndroidId(context))
            var openId: String? = null
            try {
                if (DeviceIds.openId == null) {
                    DeviceIds.openId = DeviceIds.getSystemProperty(context, "phone.openid")
                }
                openId = DeviceIds.openId
            } catch (e: Exception) { e.printStackTrace() }
            // JSONObject.put with a null value removes the key, so a null openid or mnq_version
            // leaves that entry out.
            attributes.put("openid", openId)
            attributes.put("mnq_mac", DeviceIds.getMnqMacId(context))

            try {
                if (DeviceIds.mnqVersion == null) {
                    val version = DeviceIds.getSystemProperty(context, "phone.version")
                    // Falls back to ro.product.cversion when phone.version is null or empty; if
                    // that is null too, the lookup repeats on the next event.
                    DeviceIds.mnqVersion =
                        if (version == null || version == "") {
                            DeviceIds.getSystemProperty(context, "ro.product.cversion")
                        } else {
                            version
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            attributes.put("mnq_version", DeviceIds.mnqVersion)

            // DeviceIds.getDeviceId receives the resolved advertId even when google_id was not
            // written.
            attributes.put("device_id", DeviceIds.getDeviceId(context, advertId))
            attributes.put(
                "sdk_version",
                "1.0.3"
            )
            attributes.put(
                "system_version",
                (if (android.os.Build.VERSION.RELEASE != null) android.os.Build.VERSION.RELEASE else "UNKNOWN") + "_" + android.os.Build.VERSION.SDK_INT
            )
            trackRecord.properties = attributes

            // 添加公共属性
            BundleJsonConverter.merge(config.config.publicProperties, attributes)
            try {
                val sessionManager = SessionManager.getInstance()
                try {
                    // The session is advanced with the record time before session_id is read; the
                    // timestamp is 0 only if header setup failed, and then the current time is
                    // used.
                    sessionManager.updateSession(if (trackRecord.timestamp != 0L) trackRecord.timestamp else System.currentTimeMillis())
                    attributes.put("session_id", sessionManager.sessionId)
                } catch (e: JSONException) {
                    Logger2.error(e)
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
            try {
                // Both ids share one try, so a failure on app_uid also skips platform_uid.
                attributes.put("app_uid", sdkConfig.reporter.appUserId)
                attributes.put("platform_uid", sdkConfig.reporter.platformUserId)
            } catch (e: Exception) {
                Logger2.error(e)
            }

            // When intercept returns false the record is neither saved nor logged, and track
            // returns null.
            if (intercept(trackRecord)) {
                EventStore.save(trackRecord.eventName, trackRecord.properties)
                Logger2.warn("track event:\n" + BundleJsonConverter.format(trackRecord.toJson().toString()))
                return trackRecord
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
        return null
    }

    // Preset events always pass; any other event must be ignored by config or be whitelisted.
    private fun checkEvent(eventName: String?): Boolean {
        if (eventName.isNullOrEmpty()) {
            Logger2.warn("checkEvent：eventName is empty or null")
            return false
        }
        if (AnalyticsEvent.isKnownEvent(eventName)) {
            return true
        }
        // e.g. an unknown name listed in ignoreCheckEvents passes even if ConfigCache would reject
        // it, while a null or empty name is always rejected first.
        val ignoreCheckEvents = trackConfig.config.ignoreCheckEvents
        if (ignoreCheckEvents != null && ignoreCheckEvents.contains(eventName)) {
            Logger2.warn("checkEvent：event [ $eventName] is ignore check")
            return true
        }
        if (!ConfigCache.instance.isEventNameValid(eventName)) {
            Logger2.warn("checkEvent：event [ $eventName ] is invalid")
            return false
        }
        return true
    }

    /**
     * Returns an empty string when the LD API is unavailable or no id is found; the cached value
     * is checked before LDIdentifiers, and exceptions are swallowed, returning whatever was found
     * so far.
     */
    private fun fetchAdvertId(): String? {  // google ID 谷歌广告ID
        var advertId: String? = ""
        if (!trackConfig.ldApiAvailable) return ""
        try {
            val idFromLocal = CacheStore.getInstance().read("KEY_LD_ADVERT_ID") as String?
            if (!TextUtils.isEmpty(idFromLocal)) {
                advertId = idFromLocal
                Logger2.debug("getAdvertIdFromBase: from local：$advertId")
            } else {
                val idFromGoogle = LDIdentifiers.cacheAndReturnIdentifiers().advertiserId
                if (!TextUtils.isEmpty(idFromGoogle)) {
                    advertId = idFromGoogle
                    Logger2.debug("getAdvertIdFromBase: from google：$advertId")
                }
            }
        } catch (e: Exception) {
        }
        return advertId
    }

}
