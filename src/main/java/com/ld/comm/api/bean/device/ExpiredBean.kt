/*
 * Holds a nullable expired count; @Keep stops code shrinking from removing or renaming it.
 */
package com.ld.comm.api.bean.device

import androidx.annotation.Keep

@Keep
data class ExpiredBean (
    val expiredCount: Int?
)
