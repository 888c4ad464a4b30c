package com.ld.obdeza.activity

import androidx.lifecycle.Lifecycle
import app.sync.preview.DispatchThunk

/**
 * Runs the no-operation action at once while the page is resumed; otherwise it waits for the
 * next resume through [VisibleLifecycleObserver].
 */
internal class IdleActionRunnable(
    private val activity: ObdeZaControlActivity,
    private val action: DispatchThunk,
) : Runnable {
    override fun run() {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.invoke()
        } else {
            activity.lifecycle.addObserver(VisibleLifecycleObserver(activity, action))
        }
    }
}
