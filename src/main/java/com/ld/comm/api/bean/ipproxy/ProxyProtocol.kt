package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

/**
 * Proxy Protocol enum
 */
@Keep
enum class ProxyProtocol(val value: String) {
    /**
     * SOCKS5 Protocol
     */
    SOCKS5("SOCKS5"),
    
    /**
     * HTTP Protocol
     */
    HTTP("HTTP"),
    
    /**
     * HTTPS Protocol
     */
    HTTPS("HTTPS");
    
    companion object {
        /**
         * Comparison is case-sensitive: "socks5" returns null, only "SOCKS5" matches.
         */
        fun fromValue(value: String?): ProxyProtocol? {
            return values().find { it.value == value }
        }
    }
}
