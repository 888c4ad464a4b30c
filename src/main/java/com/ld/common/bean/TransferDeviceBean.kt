/*
 * Holds device records chosen for transfer; null until something sets them.
 */
package com.ld.common.bean

data class TransferDeviceBean(
    //被选择转让的设备
    var select: List<PhoneRsp.RecordsBean>? = null
)
