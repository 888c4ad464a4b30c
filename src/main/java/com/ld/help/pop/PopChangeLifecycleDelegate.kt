/*
 * Lifecycle observer holding the confirm popup; when its owner is destroyed, it dismisses and
 * destroys the popup and clears the shared companion reference.
 */
package com.ld.help.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopChangeLifecycleDelegate : DefaultLifecycleObserver {
    var popupView: PopChangeConfirmOrder? = null

    // Tear the popup down together with its owner
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        popupView?.dismiss()
        popupView?.onDestroy()
        popupView = null
        PopChangeConfirmOrder.delegate = null
    }
}
