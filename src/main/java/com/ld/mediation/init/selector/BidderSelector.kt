package com.ld.mediation.init.selector

import com.ld.mediation.bean.AdBidder

/** Hands out the bidders of an ad unit one by one; null when none is left. */
interface BidderSelector {
    fun getNextBidder(): AdBidder?
}
