package com.ld.mediation.init.strategy

import com.ld.mediation.bean.AdBidder
import com.ld.mediation.init.selector.BidderSelector
import java.util.concurrent.ConcurrentLinkedQueue

/** The bidders in the ad config's order (a waterfall): each one is tried once. */
class BidderQueue(bidders: List<AdBidder>) : BidderSelector {
    private val queue = ConcurrentLinkedQueue(bidders)

    override fun getNextBidder(): AdBidder? = queue.poll()
}
