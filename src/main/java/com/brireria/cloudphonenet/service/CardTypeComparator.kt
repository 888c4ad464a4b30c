/*
 * Orders card types by cardType, lowest first, using compareValues; type 1 comes before type 2.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.device.CardTypeInfo
import kotlin.comparisons.compareValues

class CardTypeComparator : Comparator<CardTypeInfo> {
    override fun compare(a: CardTypeInfo, b: CardTypeInfo) = compareValues(a.cardType, b.cardType)
}
