/*
 * Immutable holder of four non-null text fields and a boolean payStatus.
 */
package com.ld.common.bean

data class ConsumeTranscationBean(
    val payChannelName: String,
    val productName: String,
    val discount: String,
    val orderId: String,
    val payStatus: Boolean
)
