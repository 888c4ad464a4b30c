/*
 * Pairs nullable lists of MineFileRecord and MineFileOrder with paging counters; size is a Long,
 * while the other counters are Int.
 */
package com.ld.common.bean

data class MineFileBean(
    val current: Int,
    val optimizeCountSql: Boolean?,
    val orders: List<MineFileOrder>?,
    val pages: Int,
    val records: List<MineFileRecord>?,
    val searchCount: Boolean?,
    val size: Long,
    val total: Int
)
