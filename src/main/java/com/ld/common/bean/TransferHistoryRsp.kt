/*
 * One page of transfer history records with paging counts; records may be null.
 */
package com.ld.common.bean

data class TransferHistoryRsp(
    val current: Int,
    val pages: Int,
    val size: Int,
    val total: Int,
    val records: List<TransferHistoryRecord>?
)
