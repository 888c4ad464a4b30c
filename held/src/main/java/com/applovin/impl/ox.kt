package com.applovin.impl

import app.actions2.RechargeEvent
import com.ld.pay.delegate.PointDelegate

/**
 * Runnable the wallet balance observer posts to the main thread (kind 6): hands the recharge just
 * measured to the point delegate, whose tracker reports it.
 */
class ox(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val delegate = target as PointDelegate
        delegate.pointState.value = RechargeEvent().apply {
            rechargeAction = true
            amount = delegate.pointBalance
        }
    }
}
