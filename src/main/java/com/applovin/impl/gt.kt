package com.applovin.impl

import com.ld.obdeza.activity.RenewActivity
import io.reactivex.functions.Consumer

/**
 * Consumer shared by several screens; kind picks how the value is handled.
 *
 * Kind 2: the renew page's close event (event 11); payload 2 (a finished payment) closes it.
 * Kind 3: hands the value on to the wrapped callback.
 */
class gt(private val target: Any, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as RenewActivity
                if (Integer.parseInt(value.toString()) == 2) {
                    activity.finish()
                }
            }
            3 -> (target as (Any?) -> Unit).invoke(value)
            else -> throw IllegalArgumentException("gt: no case $kind")
        }
    }
}
