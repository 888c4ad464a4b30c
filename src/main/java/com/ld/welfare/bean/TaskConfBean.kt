/*
 * Carries a diamond amount together with package, partner and region code strings.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class TaskConfBean(
    val diamond: Int,
    val packageName: String,
    val partner: String,
    val regionCode: String
)
