/*
 * Wraps each API response as a code, a message and nullable data, with helpers that fill in nulls.
 */
package com.ld.comm.api.bean

import androidx.annotation.Keep

@Keep
data class LDResultWrapper<T>(
    val code: Int?,
    val msg: String?,
    val data: T?
) {
    companion object {
        fun <T> success(data: T) = LDResultWrapper(0, "", data)
    }

    fun getSafeMsg(safe: String = "response msg is null, code:${code}") = msg ?: safe
    fun getSafeResultCode(safe: Int = -999) = code ?: safe
    /**
     * Success means code 200 for main-layer APIs and 0 otherwise. A null code fails both.
     */
    fun isOk(isMainLayerApi: Boolean = false): Boolean {
        return if (isMainLayerApi) code == 200
        else code == 0
    }
}
