/*
 * Carries one page of RecordList entries plus read-only paging counters.
 */
package com.ld.common.bean

class ApiRechargeRecordBean(
    val current: Int,
    val pages: Int,
    val total: Int,
    val size: Int,
    val records: List<RecordList>
)
