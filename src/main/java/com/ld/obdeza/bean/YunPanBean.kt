/*
 * Holds one record in which only size and used are non-nullable Longs; every other field may be
 * null.
 */
package com.ld.obdeza.bean

data class YunPanBean(
    val ctime: String?,
    val endTime: String?,
    val id: Int?,
    val size: Long,
    val startTime: String?,
    val status: Int?,
    val uid: String?,
    val used: Long
)
