package com.applovin.impl

import app.actions2.RechargeEvent
import com.ld.pay.delegate.PointDelegate

/**
 * Runnable the wallet balance observer posts to the main thread (kind 6): hands the recharge just
 * measured to the point delegate, whose tracker reports it. Kind 7 (posted as the wallet reloads)
 * hands over an empty event instead, so the last recharge is not reported again.
 */
class ox(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val delegate = target as PointDelegate
        delegate.pointState.value = RechargeEvent().apply {
            if (kind == 6) {
                rechargeAction = true
                amount = delegate.rechargeAmount
            }
        }
    }
}
