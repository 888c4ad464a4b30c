/*
 * Pairs a nullable cancel-authorization response with its device ids and a lend flag.
 */
package com.ld.obdeza.bean

import androidx.annotation.Keep
import com.ld.network.entity.ApiResponse

@Keep
data class CancelAuthResponseWrapper(
        val response: ApiResponse<Any?>?,
        val deviceIds: MutableList<Int>,
        val isLend: Boolean,
)
