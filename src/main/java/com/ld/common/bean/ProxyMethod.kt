/*
 * Lists the proxy methods, each with a label, a string key and an int code. fromValue maps a key
 * back to its constant, and getDisplayNameList collects the labels in declaration order.
 */
package com.ld.common.bean

enum class ProxyMethod(val displayName: String, val value: String, val interfaceValue: Int) {
    PROXY("Proxy", "proxy", 1),
    VPN("VPN", "vpn", 2);

    companion object {

        /**
         * 根据值获取代理方式
         */
        fun fromValue(value: String): ProxyMethod? {
            // The match is exact and case-sensitive; an unknown key yields null.
            return values().find { it.value == value }
        }

        fun getDisplayNameList(): List<String> {
            return values().map { it.displayName }
        }
    }
}
