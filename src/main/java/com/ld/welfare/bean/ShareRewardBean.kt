/*
 * Wraps a single usable diamond count and has no other fields.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class ShareRewardBean( val usableDiamond: Int)
