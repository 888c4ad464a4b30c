package com.ld.welfare.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.callback.PrizeType

@Keep
data class WelRecordBean(

    @SerializedName("ctime")
    val time: String,
    @SerializedName("diamondNum")
    val amount: String,
    val prizeType:String?
) {
    /**
     * 是否是收入
     */
    fun isIncome(): Boolean {
        // A record counts as income only when prizeType matches some PrizeType label, ignoring
        // case; a null prizeType never matches.
        return PrizeType.entries.any { it.label.equals(prizeType, ignoreCase = true) }
    }
}
