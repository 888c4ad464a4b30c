/*
 * Holds one game record's fields, all nullable; version defaults to null when omitted.
 */
package com.ld.comm.api.bean.game

data class GameRecordBean(
    val id: Long?,
    val icon: String?,
    val gameUrl: String?,
    val name: String?,
    val description: String?,
    val version: String? = null
)
