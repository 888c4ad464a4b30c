/*
 * Holds one proxy record whose fields are all nullable and default to null. Helpers build a
 * location label and status checks from those fields. The status checks compare status against
 * fixed codes (1 normal, 0 abnormal, -1 expired, 2 expiring), so a null status fails all of them.
 * shouldSkipDetect builds on isBrand and isExpired.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable

/**
 * IP代理实体类
 */
@Keep
data class IpProxyBean(
    val id: Int? = null,
    val uid: String? = null,
    val proxyName: String? = null,
    val proxyType: Int? = null,
    val proxyProtocol: String? = null,
    val proxyMode: Int? = null,
    val serverHost: String? = null,
    val serverPort: Int? = null,
    val username: String? = null,
    val password: String? = null,
    var country: String? = null,
    var city: String? = null,
    var status: Int? = null,  // 代理状态：0异常, 1正常, -1过期, 2即将过期
    val lastDetectTime: String? = null,
    val ctime: String? = null,
    val mtime: String? = null,
    val delFlag: Int? = null,
    val boundDeviceCount: Int? = null,
    val expireTime: String? = null,  // 过期时间
    val provider: String? = null,  // 提供商
    val ipType: Int? = null,
    val orderId: String? = null,
    val sockId: Long? = null,
    val startTime: String? = null  // 开始时间
) : Serializable {

    /** 是否正在检测中（本地临时状态，不持久化） */
    @Transient
    var isDetecting: Boolean = false

    /**
     * 获取代理位置信息
     */
    fun getProxyLocation(): String? {
        // Returns null only when both parts are null or empty. Otherwise country "CN" and city
        // "Shanghai" give "CN-Shanghai", and a lone part is returned without the hyphen.
        if (country.isNullOrEmpty() && city.isNullOrEmpty()) {
            return null
        }

        val location = StringBuilder()
        if (!country.isNullOrEmpty()) {
            location.append(country)
        }
        if (!city.isNullOrEmpty()) {
            if (location.isNotEmpty()) {
                location.append("-")
            }
            location.append(city)
        }

        return location.toString()
    }

    /**
     * 获取绑定设备数量（避免空指针）
     */
    fun getSafeBoundDeviceCount(): Int {
        // A missing count reads as 0.
        return boundDeviceCount ?: 0
    }

    /**
     * 判断代理是否正常
     */
    fun isNormal(): Boolean {
        return status == 1
    }

    /**
     * 判断代理是否异常
     */
    fun isAbnormal(): Boolean {
        return status == 0
    }

    /**
     * 判断代理是否过期
     */
    fun isExpired(): Boolean {
        return status == -1
    }

    /**
     * 判断代理是否即将过期
     */
    fun isExpiring(): Boolean {
        return status == 2
    }

    /**
     * 判断代理是否为品牌代理
     */
    fun isBrand(): Boolean {
        // Any non-empty provider counts as a brand proxy, whatever its value.
        return !provider.isNullOrEmpty()
    }

    /**
     * 品牌代理过期后是否应跳过检测
     */
    fun shouldSkipDetect(): Boolean {
        // True only for a brand proxy whose status is -1.
        return isBrand() && isExpired()
    }
}
