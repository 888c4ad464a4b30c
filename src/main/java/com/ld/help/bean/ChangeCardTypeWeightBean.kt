/*
 * Serializable card entry pairing an optional name with an integer value and type code.
 */
package com.ld.help.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ChangeCardTypeWeightBean(
    val cardName: String? = null,
    val values: Int,
    val cardType:Int
):Serializable
