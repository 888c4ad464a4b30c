/*
 * A lifecycle observer whose every override just calls the DefaultLifecycleObserver default, which
 * does nothing. Registering it therefore changes nothing for its owner.
 */
package com.ld.welfare.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NativeAdDelegate: DefaultLifecycleObserver {
    /**
     * Each override is the place for per-event work, and removing any of them would not change
     * behavior.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
