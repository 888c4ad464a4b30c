/*
 * Holds four device configuration values as plain strings, with no parsing or checks.
 */
package com.ld.obdeza.bean

data class YunDeviceConf(
    val androidVer: String,
    val cpu: String,
    val ram: String,
    val rom: String
)
