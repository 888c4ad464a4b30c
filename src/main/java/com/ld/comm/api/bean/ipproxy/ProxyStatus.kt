/*
 * Maps backend status codes to proxy states, each with a separate sort weight; lookups go through
 * fromBackend, and fromValue simply delegates to it.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

/**
 * Sort weights order the states as UNDETECTED 0, NORMAL 1, EXPIRING 2, ABNORMAL 3, EXPIRED 4,
 * independent of the backend value.
 */
@Keep
enum class ProxyStatus(
    val value: Int,
    val sortWeight: Int
) {
    /**
     * 异常
     */
    ABNORMAL(0, 3),
    
    /**
     * 正常
     */
    NORMAL(1, 1),
    
    /**
     * 即将过期
     */
    EXPIRING(2, 2),
    
    /**
     * 已过期
     */
    EXPIRED(-1, 4),
    
    /**
     * 尚未检测
     */
    UNDETECTED(3, 0);

    /**
     * Only EXPIRED returns true; ABNORMAL and UNDETECTED still return false.
     */
    fun shouldSkipDetect(): Boolean {
        return this == EXPIRED
    }
    
    fun isNormal(): Boolean = this == NORMAL
    
    fun isExpiring(): Boolean = this == EXPIRING
    
    fun isAbnormal(): Boolean = this == ABNORMAL
    
    fun isExpired(): Boolean = this == EXPIRED
    
    fun isUndetected(): Boolean = this == UNDETECTED
    
    companion object {
        /**
         * 从后端返回的状态值映射到 ProxyStatus
         * @param value 后端返回的状态值 (-1, 0, 1, 2, 3)
         * @return 对应的 ProxyStatus，如果值无效返回 null
         */
        @JvmStatic
        fun fromBackend(value: Int?): ProxyStatus? {
            // Unknown codes such as 4, and null, give null rather than a default state.
            return when (value) {
                -1 -> EXPIRED
                0 -> ABNORMAL
                1 -> NORMAL
                2 -> EXPIRING
                3 -> UNDETECTED
                else -> null
            }
        }
        
        /**
         * 从后端返回的值映射到 ProxyStatus
         */
        @JvmStatic
        fun fromValue(value: Int?): ProxyStatus? {
            return fromBackend(value)
        }
    }
}
