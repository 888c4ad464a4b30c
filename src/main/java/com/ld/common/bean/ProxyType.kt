/*
 * Maps IP types between a string key, an int code and the enum. fromValue returns null for an
 * unknown key, while convertProxyType falls back to STATIC_IP.
 */
package com.ld.common.bean

import androidx.annotation.IntRange

/**
 * static 静态IP
 * dynamic 动态IP
 */
enum class ProxyType(val value: String, val interfaceValue: Int) {
    STATIC_IP("static", 1),
    DYNAMIC_IP("dynamic", 2);

    companion object {

        /**
         * 根据网络类型值获取IP类型
         */
        fun fromValue(value: String): ProxyType? {
            return values().find { it.value == value }
        }


        /**
         * 将接口返回的类型值转换为IP类型，未知值按静态IP处理
         */
        fun convertProxyType(@IntRange type: Int): ProxyType {
            // For example, 2 gives DYNAMIC_IP, while 0 or 3 give STATIC_IP just as 1 does.
            return when (type) {
                1 -> STATIC_IP
                2 -> DYNAMIC_IP
                else -> STATIC_IP
            }
        }
    }
}
