/*
 * Holds one device's record as immutable properties, most of them nullable, and derives three
 * yes/no checks from them without keeping any other state.
 */
package com.ld.comm.api.bean.device

/**
 * A lent device needs both lendId and lenderUid non-null; either one alone gives false. The
 * subscription and replace checks are true only when autopay or canReplace is 1, so null, 0 or 2
 * give false.
 */
data class DeviceInfoBean(
    val accessPort: String?,
    val alias: String?,
    val area: String?,
    val cardType: Int,
    val configuration: String?,
    val control: Int?,
    val deviceId: String,
    val deviceStatus: Int,
    val deviceStatusDesc: String?,
    val endTime: String?,
    val expireTime: String?,
    val groupId: Int,
    val groupName: String?,
    val lendId: Int?,
    val lenderUid: String?,
    val canReplace: Int?,
    val lockScreen: Int?,
    val mtime: String?,
    val note: String?,
    val os: String?,
    val padCode: String?,
    val osVersion: Int?,
    val phoneId: String?,
    val publicIp: String?,
    val remainTime: Long,
    val root: Int?,
    val sdkStatus: Int,
    val startTime: String?,
    val supplier: Int?,
    val uid: String?,
    val useStatus: Int,
    val autopay: Int?,
    val userArea: String?,
    val deviceIcon: String? = null,
) {
    /**
     * 是否是出租设备
     */
    fun isLentDevice() = lendId != null && lenderUid != null

    /**
     * 是否是订阅设备
     */
    fun isSubsDevice() = autopay != null && autopay == 1

    /**
     * 是否可更换设备
     */
    fun canReplaceDevice() = canReplace != null && canReplace == 1
}
