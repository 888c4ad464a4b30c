/*
 * Maps a DeviceOSVersion to the display name of the cloud device's system version. It covers
 * Android 7.1 through Android 20 and iOS 14.
 */
package com.ld.common.bean

import android.util.Log

/**
 * 获取云机版本名称
 * @param version DeviceOSVersion
 * @return String
 */
fun getAndroidVersionName(version: DeviceOSVersion?): String {
    return when (version) {
        DeviceOSVersion.ANDROID_7_1 -> "Android 7.1"
        DeviceOSVersion.ANDROID_8_1 -> "Android 8.1"
        DeviceOSVersion.ANDROID_9 -> "Android 9"
        DeviceOSVersion.ANDROID_10 -> "Android 10"
        DeviceOSVersion.ANDROID_11 -> "Android 11"
        DeviceOSVersion.ANDROID_12 -> "Android 12"
        DeviceOSVersion.ANDROID_13 -> "Android 13"
        DeviceOSVersion.ANDROID_14 -> "Android 14"
        DeviceOSVersion.ANDROID_15 -> "Android 15"
        DeviceOSVersion.ANDROID_16 -> "Android 16"
        DeviceOSVersion.ANDROID_17 -> "Android 17"
        DeviceOSVersion.ANDROID_18 -> "Android 18"
        DeviceOSVersion.ANDROID_19 -> "Android 19"
        DeviceOSVersion.ANDROID_20 -> "Android 20"
        DeviceOSVersion.IOS_14 -> "iOS 14"
        else -> {
            // A null version lands here, as does any enum value not listed above. The error is
            // logged and an empty string is returned, so callers must handle a blank name.
            Log.e("AndroidVersion", "未知安卓版本，请补充")
            ""
        }
    }
}
