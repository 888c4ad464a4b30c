/*
 * Ties a PopSubsConfirmOrder to a lifecycle: when the owner is destroyed, it dismisses and
 * destroys the popup, then clears both this reference and the static delegate.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SubsConfirmLifecycleDelegate : DefaultLifecycleObserver {

    var popup: PopSubsConfirmOrder? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        popup?.dismiss()
        popup?.onDestroy()
        popup = null
        PopSubsConfirmOrder.delegate = null
    }
}
