/*
 * Immutable data class of string fields plus Long and Int timing values, which the Keep annotation
 * protects from code shrinking.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class InvalidResponse(
    val ak: String,
    val bucket: String,
    val cdn: String,
    val endPoint: String,
    val expiredAt: Long,
    val sk: String,
    val token: String,
    val validSecond: Int,
)
