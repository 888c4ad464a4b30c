/*
 * One proxy's detection outcome, plus a location label built from its country and city.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep

@Keep
data class IpProxyDetectResult(
    val proxyId: Int,
    val country: String?,
    val city: String?,
    val outboundIp: String?,
    val status: Int
) {
    val safeLocation: String
        get() {
            val sb = StringBuilder()
            if (!country.isNullOrEmpty()) sb.append(country)
            if (!city.isNullOrEmpty()) {
                // The dash goes in only when both parts are present: "US" and "Austin" give
                // "US-Austin", city alone gives "Austin", and neither gives an empty string.
                if (sb.isNotEmpty()) sb.append("-")
                sb.append(city)
            }
            return sb.toString()
        }
}
