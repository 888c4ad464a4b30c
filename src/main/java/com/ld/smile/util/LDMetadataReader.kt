/*
 * Reads the SDK settings from the app's manifest meta-data bundle, which
 * LDDeviceUtils.getAppInfoBundle supplies, and turns them into an LDConfig. assembleConfig is the
 * only public entry point. It reads four required strings and throws LDException at the first one
 * that is null or empty. It then reads optional strings and booleans with defaults, copies
 * everything onto an LDConfig.Builder, logs the values and builds. The private readers keep no
 * state, so each call reads the bundle afresh.
 */
package com.ld.smile.util

import android.content.Context
import android.os.Bundle

import com.ld.smile.LDConfig
import com.ld.smile.internal.LDException

object LDMetadataReader {

    /**
     * Keys looked up in the meta-data bundle; the manifest entries must use exactly these names to
     * be found.
     */
    private const val LD_APP_ID_PROPERTY = "com.ld.APP_ID"
    private const val LD_APP_KEY_PROPERTY = "com.ld.APP_SECRET_KEY"
    private const val LD_CHANNEL_ID_PROPERTY = "com.ld.CHANNEL_ID"
    private const val LD_SUN_CHANNEL_ID_PROPERTY = "com.ld.SUN_CHANNEL_ID"
    private const val LD_SUB_APP_ID_PROPERTY = "com.ld.SUB_APP_ID"
    private const val LD_GOOGLE_CLIENT_ID_PROPERTY = "com.ld.GOOGLE_CLIENT_ID"
    private const val LD_LINE_CHANNEL_ID_PROPERTY = "com.ld.LINE_CHANNEL_ID"
    private const val LD_TEST_MODE_PROPERTY = "com.ld.TEST_MODE"
    private const val LD_USE_PURE_PWD_PROPERTY = "com.ld.USE_PURE_PWD"
    private const val LD_DEBUG_LOG_PROPERTY = "com.ld.DEBUG_LOG"

    /**
     * Bundle.getBoolean returns def both when the key is absent and when it holds a non-Boolean
     * value.
     */
    private fun readBool(bundle: Bundle, key: String, def: Boolean): Boolean {
        return bundle.getBoolean(key, def)
    }

    private fun readBoolNullable(bundle: Bundle, key: String, def: Boolean?): Boolean? {
        return if (bundle.getSerializable(key) != null) {
            bundle.getBoolean(key, def != null)
        } else {
            def
        }
    }

    private fun readDouble(bundle: Bundle, key: String): Double {
        return bundle.getFloat(key, -1f).toDouble()
    }

    private fun readLong(bundle: Bundle, key: String, def: Long): Long {
        return bundle.getInt(key, def.toInt()).toLong()
    }

    /**
     * A meta-data value stored as a number instead of a String is converted with toString, so an
     * Integer 1001 comes back as "1001".
     */
    private fun readString(bundle: Bundle, key: String): String? {
        // The indexed get returns null for a missing key, and the safe call keeps that null, so an
        // absent entry arrives as null rather than the string "null".
        val value = bundle[key]
        return if (value is String) {
            value
        } else {
            value?.toString()
        }
    }

    /**
     * An empty string counts as missing, so both "" and an absent key yield def.
     */
    private fun readStringNotNull(bundle: Bundle, key: String, def: String): String {
        val ret = readString(bundle, key)
        return if (ret != null && ret.isNotEmpty()) {
            ret
        } else {
            def
        }
    }

    /**
     * The required checks run in a fixed order: appId, appKey, channelId, then sunChannelId, so
     * the exception message names the first one that fails.
     */
    fun assembleConfig(context: Context): LDConfig {
        val builder = LDConfig.Builder()
        val bundle = LDDeviceUtils.getAppInfoBundle(context)
        val appId = readString(bundle, LD_APP_ID_PROPERTY)
        if (appId.isNullOrEmpty()) {
            throw LDException("A valid LD appId must be set in the AndroidManifest.xml")
        }
        val appKey = readString(bundle, LD_APP_KEY_PROPERTY)
        if (appKey.isNullOrEmpty()) {
            throw LDException("A valid LD appKey must be set in the AndroidManifest.xml")
        }
        val channelId = readString(bundle, LD_CHANNEL_ID_PROPERTY)
        if (channelId.isNullOrEmpty()) {
            throw LDException("A valid LD channelId must be set in the AndroidManifest.xml")
        }
        val sunChannelId = readString(bundle, LD_SUN_CHANNEL_ID_PROPERTY)
        if (sunChannelId.isNullOrEmpty()) {
            throw LDException("A valid LD sunChannelId must be set in the AndroidManifest.xml")
        }

        // These assignments run only after all four checks pass, so a failing manifest never
        // reaches build().
        builder.appId = appId
        builder.appSecretKey = appKey
        builder.channelId = channelId
        builder.subChannelId = sunChannelId

        // Optional ids fall back to "", so the builder never receives null for them.
        val subAppIdValue = readStringNotNull(bundle, LD_SUB_APP_ID_PROPERTY, "")
        val googleClientIdValue = readStringNotNull(bundle, LD_GOOGLE_CLIENT_ID_PROPERTY, "")
        val lineChannelIdValue = readStringNotNull(bundle, LD_LINE_CHANNEL_ID_PROPERTY, "")
        // Each flag defaults to false when it is missing or not stored as a Boolean.
        val isTestModeValue = readBool(bundle, LD_TEST_MODE_PROPERTY, false)
        val isUsePurePwdValue: Boolean = readBool(bundle, LD_USE_PURE_PWD_PROPERTY, false)
        val isDebugMode = readBool(bundle, LD_DEBUG_LOG_PROPERTY, false)

        builder.subAppId = subAppIdValue
        builder.googleClientId = googleClientIdValue
        builder.lineChannelId = lineChannelIdValue
        builder.isTestMode = isTestModeValue
        builder.usePurePwd = isUsePurePwdValue
        builder.debugLogEnabled = isDebugMode

        // the secret key itself is kept out of the log
        LDLog.e("loadDefaultsFromMetaData: appId: $appId , appKey: *** , channelId: $channelId , sunChannelId:$sunChannelId , subAppId: $subAppIdValue , googleClientId: $googleClientIdValue, lineChannelId: $lineChannelIdValue, isTestMode: $isTestModeValue, usePurePwd: $isUsePurePwdValue, isDebugMode: $isDebugMode")

        // A new LDConfig is built on every call; nothing is cached between calls.
        return builder.build()
    }

}
