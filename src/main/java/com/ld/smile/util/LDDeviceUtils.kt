package com.ld.smile.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.ld.smile.LDConst
import com.ld.smile.LDSdk
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Device and app facts the SDK sends with its requests and events.
 */
object LDDeviceUtils {

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(): String =
        runCatching { Settings.Secure.getString(LDSdk.getApp().contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull() ?: ""

    /**
     * A stable id of this install: the Android id, or a random id kept in the SDK's preferences
     * when there is none.
     */
    @JvmStatic
    fun getDeviceId(): String {
        val androidId = getAndroidID()
        if (androidId.isNotEmpty() && androidId != "9774d56d682e549c") return androidId
        val sp = LDSp.getInstance(LDSdk.getApp())
        val saved = sp.getString(LDConst.KEY_GUID, null)
        if (!saved.isNullOrEmpty()) return saved
        val guid = UUID.randomUUID().toString().replace("-", "")
        sp.put(LDConst.KEY_GUID, guid)
        return guid
    }

    /**
     * Language tag of the current locale, such as "en-US".
     */
    @JvmStatic
    fun getCurrentLocal(): String {
        val locale = Locale.getDefault()
        return if (locale.country.isNullOrEmpty()) locale.language else "${locale.language}-${locale.country}"
    }

    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun getAppVersionName(): String = runCatching {
        val app = LDSdk.getApp()
        app.packageManager.getPackageInfo(app.packageName, 0).versionName
    }.getOrNull() ?: ""

    /**
     * The meta-data of the app's manifest (LD appId, keys, channel ids), empty when unreadable.
     */
    @JvmStatic
    fun getAppInfoBundle(context: Context): Bundle = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }.getOrNull() ?: Bundle()
}
