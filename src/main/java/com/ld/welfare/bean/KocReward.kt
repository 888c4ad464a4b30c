/*
 * Pairs a usable diamond count with an optional reward name.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class KocReward(val usableDiamond: Int, val rewardName: String?)
