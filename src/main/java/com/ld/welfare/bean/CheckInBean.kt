/*
 * One check-in day, mapped by Gson from the keys day, diamond and multiple. Its helpers read the
 * signed-in flag and the multiplier.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * 签到bean
 * id        签到id
 * diamondNum  领取钻石个数
 * doubleDiamondNum  倍数 大于1时为双倍
 * signin    是否签到 1=已签到
 * isCurrent 是否当前
 */
@Keep
data class CheckInBean(
    @SerializedName("day") val id: String,
    @SerializedName("diamond") val diamondNum: String,
    @SerializedName("multiple") val doubleDiamondNum: String?,
    val signin: Int,
    var isCurrent: Boolean = false,
) {
    var vipAddDiamond = 0

    fun isCheckIn(): Boolean {
        return signin == 1
    }

    fun isDouble(): Boolean {
        // A null or non-numeric multiple counts as zero, so "2" is true while "1" or null is
        // false.
        return (doubleDiamondNum?.toBigDecimalOrNull()?:BigDecimal.ZERO) > BigDecimal.ONE
    }
}
