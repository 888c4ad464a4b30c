/*
 * Resolves and caches device identifiers in process-wide mutable fields of one singleton.
 * getDeviceId walks a fallback chain: emulator machine id from system properties, then the
 * advertising id the caller passes, then ANDROID_ID, then a random UUID persisted in CacheStore.
 * Each getter stores its first usable result in its field, so later calls return it without
 * reading the source again.
 */
package app.device.id

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import cache.CacheStore
import cache.GsonCacheStore
import logging.Logger2
import java.util.Locale
import java.util.UUID

object DeviceIds {

    var deviceId: String? = null

    var uuid: String? = null

    /**
     * 模拟器 mac id
     */
    var mnqMacId: String? = null

    var macIdCache: String? = null

    var androidId: String? = ""

    /**
     * 广告ID
     */
    var advertId: String? = null

    /**
     * 不信任的 android_id
     */
    val blockedAndroidIds = ArrayList<String>()

    var bundleCache: Bundle? = null

    /**
     * App version name, read once from the package manager
     */
    var versionName: String? = null

    /**
     * 模拟器 openid（系统属性 phone.openid）
     */
    var openId: String? = null

    /**
     * 模拟器版本（phone.version 或 ro.product.cversion）
     */
    var mnqVersion: String? = null

    /**
     * Fills the rejection list when the object is first initialised, before getAndroidId can run.
     * Entries are lowercase because the lookup lowercases the id before comparing.
     */
    init {
        blockedAndroidIds.add("9774d56d682e549c")
        blockedAndroidIds.add("0123456789abcdef")
        blockedAndroidIds.add("0000000000000000")
    }

    /**
     * 获取ANDROID ID
     */
    fun getAndroidId(context: Context): String? {
        try {
            // Reads Settings only while the cached value is empty. A missing or rejected id is
            // stored as an empty string, so the next call reads Settings again.
            if (TextUtils.isEmpty(androidId)) {
                Logger2.info("start getAndroidId")
                androidId =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (TextUtils.isEmpty(androidId) || blockedAndroidIds.contains(androidId!!.lowercase(Locale.getDefault()))) {
                    androidId = ""
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
        return androidId
    }

    /**
     * 获取设备ID
     */
    fun getDeviceId(context: Context, advertId: String?): String? {
        // Each step runs only while deviceId is still empty. Once any source succeeds the value is
        // kept for the process, and on later calls the advertId argument is ignored.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getMnqMacId(context)
            Logger2.info("getDeviceId-> getMnqMacId")
        }

        if (TextUtils.isEmpty(deviceId)) {
            // An empty advertising id, or one equal to the all-zero UUID string, is skipped and
            // the chain moves on to ANDROID_ID.
            if (!TextUtils.isEmpty(advertId) && advertId != "00000000-0000-0000-0000-000000000000") {
                deviceId = advertId
                Logger2.info("getDeviceId-> getAdvertId：$advertId")
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidId(context)
            Logger2.info("getDeviceId-> getAndroidId")
        }

        if (TextUtils.isEmpty(deviceId)) {
            // Reuses a UUID saved under KEY_UUID_CACHE. Otherwise it generates one with the dashes
            // removed, 32 hex characters, and saves it so later launches get the same id.
            deviceId = CacheStore.getInstance().read("KEY_UUID_CACHE") as String?
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "")
                (CacheStore.getInstance() as GsonCacheStore).save("KEY_UUID_CACHE", deviceId)
            }
        }

        return deviceId
    }

    /**
     * 获取Mnq Mac Id
     */
    fun getMnqMacId(context: Context): String? {
        // A lookup runs only while the field is null. getSystemProperty returns an empty string on
        // failure, so an empty result from both properties is cached and not retried.
        if (mnqMacId == null) {
            try {
                mnqMacId = getSystemProperty(context, "ro.product.cmid")
                if (mnqMacId == null || mnqMacId == "") {
                    mnqMacId = getSystemProperty(context, "phone.mechineid")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mnqMacId
    }

    /**
     * Calls the non-public SystemProperties.get(String) through reflection with the context's
     * class loader. It returns an empty string if loading or invoking fails, otherwise whatever
     * the call returns.
     */
    fun getSystemProperty(context: Context, key: String): String? {
        val ret: String?
        try {
            val SystemProperties = context.classLoader.loadClass("android.os.SystemProperties")
            val get = SystemProperties.getMethod("get", String::class.java)
            ret = get.invoke(SystemProperties, key) as String?
        } catch (iAE: IllegalArgumentException) {
            iAE.printStackTrace()
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return ret
    }
}
