package com.applovin.impl.sdk.ad

import com.ld.obdeza.activity.RenewActivity
import io.reactivex.functions.Consumer

/**
 * Consumer for screen events; kind picks the handler.
 *
 * Kind 3: the renew page's balance event (event 37): with the balance received the order is
 * submitted again.
 */
class e_2(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            3 -> (target as RenewActivity).submitOrder()
            else -> throw IllegalArgumentException("e_2: no case $kind")
        }
    }
}
