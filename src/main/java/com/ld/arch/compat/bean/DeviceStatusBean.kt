/*
 * Holds one device's status for listing and selection. Equality and hashing look only at deviceId
 * and cardType, so two beans that differ in name, remaining time or isSelect count as equal in
 * sets and maps.
 */
package com.ld.arch.compat.bean

/**
 * 通用结构bean
 */
data class DeviceStatusBean(
    val deviceId: String,
    val name: String,
    val cardType: Int,
    val remainTime: Long,
    val area: String,
    val isAutoRenew: Boolean,
    var isSelect: Boolean = false,
    var userArea: String?, var os: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceStatusBean
        if (deviceId != other.deviceId) return false
        if (cardType != other.cardType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + cardType
        return result
    }

}
