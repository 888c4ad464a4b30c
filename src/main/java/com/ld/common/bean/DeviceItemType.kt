/*
 * Enum with two constants marking a device item as old or new.
 */
package com.ld.common.bean

enum class DeviceItemType {
    OLD_DEVICE_ITEM_TYPE,
    NEW_DEVICE_ITEM_TYPE
}
