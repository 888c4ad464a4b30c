/*
 * Releases a PopFreeTrialOrder popup when the observed lifecycle owner is destroyed. Every
 * callback except onDestroy is empty.
 */
package com.ld.obdeza.pop

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FreeTrialLifecycleDelegate : DefaultLifecycleObserver {
    @JvmField
    var popup: PopFreeTrialOrder? = null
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
        // The steps run in order: dismiss, then the popup's onDestroy, then clearing this field
        // and the static delegate so neither keeps the popup reachable.
        popup?.dismiss()
        popup?.onDestroy()
        popup = null
        PopFreeTrialOrder.delegate = null
    }
}
