/*
 * Pairs a CpiBean with a CpiRewardBean as one data value.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class CompletedStatusBean(
    val rewardBean: CpiRewardBean,
    val cpiBean: CpiBean,
)
