package com.ld.common.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.TickTimer

/**
 * Observes the owner's lifecycle so the 60-second timer is cancelled when the owner is destroyed.
 */
class CountDownDelegate(owner: LifecycleOwner, @JvmField val onTick: (Long, Boolean) -> Unit) :
    DefaultLifecycleObserver {

    @JvmField
    val timer = TickTimer(this, 60 * 1000L)

    init {
        // Registers at construction, so the delegate must be built on the main thread, as androidx
        // Lifecycle requires.
        owner.lifecycle.addObserver(this)
    }

    fun startTimer() {
        timer.start()
    }

    /** Stops the countdown early; onTick is not called for it. */
    fun stopTimer() {
        timer.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling here stops onTick from firing after the owner is destroyed.
        timer.cancel()
    }
}
