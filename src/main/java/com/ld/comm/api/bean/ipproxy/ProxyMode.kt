/*
 * Maps the integer mode codes 1 and 2 to proxy or VPN operation.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

/**
 * Proxy Mode enum
 */
@Keep
enum class ProxyMode(val value: Int) {
    /**
     * Proxy Mode
     */
    PROXY(1),
    
    /**
     * VPN Mode
     */
    VPN(2);
    
    companion object {
        fun fromValue(value: Int?): ProxyMode? {
            // Any other code, including null, yields null.
            return values().find { it.value == value }
        }
    }
}
