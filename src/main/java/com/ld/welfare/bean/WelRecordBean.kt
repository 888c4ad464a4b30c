package com.ld.welfare.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ld.welfare.WelfareType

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
    // A record counts as income only when prizeType matches some WelfareType type, ignoring
    // case; a null prizeType never matches.
    val isIncome: Boolean
        get() = WelfareType.entries.any { it.type.equals(prizeType, ignoreCase = true) }
}
