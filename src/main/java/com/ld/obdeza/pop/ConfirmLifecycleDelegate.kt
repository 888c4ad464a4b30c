/*
 * Clears a PopIpProxyConfirmOrder popup when the observed lifecycle owner is destroyed. Only
 * onDestroy acts; the other callbacks do nothing.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ConfirmLifecycleDelegate : DefaultLifecycleObserver {
    @JvmField
    var popup: PopIpProxyConfirmOrder? = null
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
        // Only dismiss is called on the popup here, with no onDestroy, before the local reference
        // and the static delegate are both nulled.
        popup?.dismiss()
        popup = null
        PopIpProxyConfirmOrder.delegate = null
    }
}
