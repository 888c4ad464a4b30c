/*
 * Turns a DeviceOrderBy choice into a signed sort code: 1 sorts by name and 2 by device time, and
 * a minus sign means descending.
 */
package com.ld.common.bean

object DeviceOrderByUtils {

    fun getDeviceOrderBy(orderBy: DeviceOrderBy?): String? {
        // A null order and the default order both yield null, so no sort code is given.
        if (orderBy == null) return null
        return if (orderBy == DeviceOrderBy.ORDER_BY_DEFAULT) {
            null
        } else if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            "2"
        } else if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC) {
            "-2"
        } else if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_NAME_ASC) {
            "1"
        } else if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_NAME_DESC) {
            "-1"
        } else {
            null
        }
    }

}
