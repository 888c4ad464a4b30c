/*
 * Lists the two platform tabs, Android and iOS, each with its label.
 */
package com.ld.common.bean

enum class DeviceTypeTabBean(val typeName: String) {
    ANDROID("Android"),
    IOS("iOS")
}
