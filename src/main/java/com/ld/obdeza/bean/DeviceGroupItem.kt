/*
 * Pairs a group title with its device records and an expanded flag, true by default.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.PhoneRsp

data class DeviceGroupItem(
    val groupTitle: String,
    val devices: List<PhoneRsp.RecordsBean>,
    val isExpanded: Boolean = true
)
