/*
 * Holds one exchange option's diamond cost, face value, id and status.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class ExchangeState(
    val diamondNum: Int,
    val faceValue: Int,
    val id: Int,
    val status: Int
)
