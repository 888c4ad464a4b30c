/*
 * Batch award reply: nullable serial number and balance, plus per-item receive statuses.
 */
package com.ld.device.timer2

data class LDBatchAwardResult(
    val serialNumber: String?,
    val balance: String?,
    val results: List<LDAwardReceiveStatus>
)
