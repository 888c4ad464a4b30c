package com.ld.welfare

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Attaches a delegate of the reward tab to the owner's lifecycle, so its onCreate runs now (or as
 * soon as the owner is created) and onDestroy with the owner.
 */
fun DefaultLifecycleObserver.setup(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(this)
}
