/*
 * Pairs an optional device item with its optional type; both default to null.
 */
package com.ld.common.bean

data class ChangeDeviceBean(
    var mDeviceItemBean: DeviceItemBean? = null,
    var mDeviceItemType: DeviceItemType? = null
)
