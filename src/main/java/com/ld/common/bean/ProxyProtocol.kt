/*
 * Lists the proxy protocols, whose label and key are the same text. fromValue finds a constant by
 * exact key and returns null when none matches.
 */
package com.ld.common.bean

enum class ProxyProtocol(val displayName: String, val value: String) {
    SOCKS5("SOCKS5", "SOCKS5"),
    HTTP("HTTP", "HTTP"),
    HTTPS("HTTPS", "HTTPS");

    companion object {

        /**
         * 根据值获取代理协议
         */
        fun fromValue(value: String): ProxyProtocol? {
            return values().find { it.value == value }
        }

        fun getDisplayNameList(): List<String> {
            return values().map { it.displayName }
        }
    }
}
