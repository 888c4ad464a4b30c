/*
 * Pairs a required numeric id with an optional name and icon string.
 */
package com.ld.comm.api.bean.device

data class DeviceSupportGame (
    val id: Int,
    val name: String?,
    val icon: String?,
)
