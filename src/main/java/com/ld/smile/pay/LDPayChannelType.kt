/*
 * Holds one pay channel's display data; isChecked is mutable selection state.
 */
package com.ld.smile.pay

data class LDPayChannelType(
    val payChannelName: String?,
    val payChannelIcon: String?,
    val discount: String?,
    val payChannelType: String,
    val payChannelCode: String,
    var isChecked: Boolean = false
)
