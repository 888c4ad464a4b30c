/*
 * Describes one exchange record whose display duration needs a unit word appended.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExchangeRecordBean(
    @SerializedName("faceValue") val duration: String,
    val deviceId: String,
    @SerializedName("ctime") val time: String,
    val durationUnit: Int = 0  // 0 min 1 小时 2 day 前端自己加单位
) {

    /**
     * Codes other than 1 or 2 read as minutes, so "30" with unit 2 gives "30 day".
     */
    fun obtainDurationWithUnit(): String {
        val unitStr = when (durationUnit) {
            1 -> "hour"
            2 -> "day"
            else -> "min"
        }
        return "$duration $unitStr"
    }

}
