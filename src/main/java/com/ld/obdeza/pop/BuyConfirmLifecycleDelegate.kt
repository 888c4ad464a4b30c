/*
 * Releases a PopBuyConfirmOrder popup when the observed lifecycle owner is destroyed. Only
 * onDestroy does any work; every other callback is empty.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BuyConfirmLifecycleDelegate : DefaultLifecycleObserver {
    @JvmField
    var popup: PopBuyConfirmOrder? = null

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dismisses the popup first, then calls its own onDestroy, then clears both this reference
        // and the static delegate slot so neither holds on past the owner.
        popup?.dismiss()
        popup?.onDestroy()
        popup = null
        PopBuyConfirmOrder.delegate = null
    }
}
