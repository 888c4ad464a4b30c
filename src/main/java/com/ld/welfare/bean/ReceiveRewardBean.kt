/*
 * Holds a received reward that Gson fills from the JSON keys usableDiamond and rewardTime, plus a
 * settable businessExp.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import exp.BusinessExp

@Keep
data class ReceiveRewardBean(
    @SerializedName("usableDiamond") val reward: Long,
    @SerializedName("rewardTime") val activeCount: Int,
    val limitTime: Int,
    var businessExp: BusinessExp? = null
)
