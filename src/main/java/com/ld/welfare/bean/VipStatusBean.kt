package com.ld.welfare.bean

import androidx.annotation.Keep

/**
 * VIP state shown in the reward tab header. endTime is the end of the VIP period in epoch
 * seconds, null when it is not known.
 */
@Keep
data class VipStatusBean(val endTime: String?)
