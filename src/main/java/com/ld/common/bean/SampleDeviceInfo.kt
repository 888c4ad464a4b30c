/*
 * Keeps a device ID and optional bytes, comparing and hashing the bytes by content rather than by
 * array reference.
 */
package com.ld.common.bean

data class SampleDeviceInfo(
    //唯一標識符
    val deviceId: String
) {
    /**
     * Declared outside the constructor, so copy() and toString() leave it out.
     */
    var bg: ByteArray? = null

    override fun equals(other: Any?): Boolean {
        if (other !is SampleDeviceInfo) return false // 检查对象是否是SampleDeviceInfo类型
        // 比较每个字段是否相等
        return deviceId == other.deviceId && bg.contentEquals(other.bg)
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + (bg?.contentHashCode() ?: 0)
        return result
    }
}
