/*
 * Orders card types by sort, highest first, because b is compared against a; sort 3 comes before
 * sort 1.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.device.CardTypeInfo
import kotlin.comparisons.compareValues

class CardSortComparator : Comparator<CardTypeInfo> {
    override fun compare(a: CardTypeInfo, b: CardTypeInfo) = compareValues(b.sort, a.sort)
}
