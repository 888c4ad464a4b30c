/*
 * Carries the usable diamond balance as text, possibly null.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class CpiRewardBean(val usableDiamond: String?)
