/*
 * Tears down a PopPaymentMethod popup when the observed lifecycle owner is destroyed. All other
 * callbacks are empty.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PaymethodLifecycleDelegate : DefaultLifecycleObserver {
    @JvmField
    var popup: PopPaymentMethod? = null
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
        // Marks the host as destroyed before dismissing, then calls the popup's onDestroy, then
        // clears this reference and the static delegate.
        popup?.markHostDestroyed()
        popup?.dismiss()
        popup?.onDestroy()
        popup = null
        PopPaymentMethod.delegate = null
    }
}
