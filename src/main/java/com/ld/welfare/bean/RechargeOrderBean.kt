/*
 * Describes one selectable recharge option, with text built from its face value and unit.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//充值下单
@Keep
data class RechargeOrderBean(
    @SerializedName("id") val orderId: Int,
    @SerializedName("faceValue") val duration: String, //面值
    @SerializedName("diamondNum") val diamonds: String,
    @SerializedName("prizeName") val prizeName: String,
    var isSelect: Boolean = false,
    val durationUnit: Int = 0,
){
    /**
     * Maps durationUnit 1 to hour, 2 to day and any other value to min, so "30" with unit 0 gives
     * "30 min".
     */
    fun obtainDurationWithUnit():String {
        val unit = when(durationUnit) {
            1 -> "hour"
            2 -> "day"
            else -> "min"
        }
        return "$duration $unit"
    }
}
