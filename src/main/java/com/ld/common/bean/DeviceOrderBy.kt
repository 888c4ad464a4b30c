package com.ld.common.bean

/**
 * Device sort choices: default, or by time or by name, each ascending or descending.
 */
enum class DeviceOrderBy {
    ORDER_BY_DEFAULT,
    ORDER_BY_DEVICE_TIME_ASC,
    ORDER_BY_DEVICE_TIME_DESC,
    ORDER_BY_DEVICE_NAME_ASC,
    ORDER_BY_DEVICE_NAME_DESC
}
