package com.ld.common.bean

/**
 * 云机系统版本。
 *
 * os is the major number the server sends ("Android 10" -> 10; 7.1 and 8.1 are sent as 7 and 8),
 * androidVersion the label shown for it (the same text as getAndroidVersionName), osType the
 * platform tab the version belongs to.
 */
enum class DeviceOSVersion(
    val os: Int,
    val androidVersion: String,
    val osType: DeviceTypeTabBean
) {
    ANDROID_7_1(7, "Android 7.1", DeviceTypeTabBean.ANDROID),
    ANDROID_8_1(8, "Android 8.1", DeviceTypeTabBean.ANDROID),
    ANDROID_9(9, "Android 9", DeviceTypeTabBean.ANDROID),
    ANDROID_10(10, "Android 10", DeviceTypeTabBean.ANDROID),
    ANDROID_11(11, "Android 11", DeviceTypeTabBean.ANDROID),
    ANDROID_12(12, "Android 12", DeviceTypeTabBean.ANDROID),
    ANDROID_13(13, "Android 13", DeviceTypeTabBean.ANDROID),
    ANDROID_14(14, "Android 14", DeviceTypeTabBean.ANDROID),
    ANDROID_15(15, "Android 15", DeviceTypeTabBean.ANDROID),
    ANDROID_16(16, "Android 16", DeviceTypeTabBean.ANDROID),
    ANDROID_17(17, "Android 17", DeviceTypeTabBean.ANDROID),
    ANDROID_18(18, "Android 18", DeviceTypeTabBean.ANDROID),
    ANDROID_19(19, "Android 19", DeviceTypeTabBean.ANDROID),
    ANDROID_20(20, "Android 20", DeviceTypeTabBean.ANDROID),
    IOS_14(14, "iOS 14", DeviceTypeTabBean.IOS)
}
