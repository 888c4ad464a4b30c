/*
 * Runs an action once at the activity's next resume. The observer removes itself first so later
 * resumes never repeat the action, and it skips the action if the activity is finishing or
 * destroyed.
 */
package com.ld.obdeza.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.sync.preview.DispatchThunk

internal class VisibleLifecycleObserver(
    private val activity: ObdeZaControlActivity,
    private val action: DispatchThunk,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        if (!activity.isFinishing && !activity.isDestroyed) {
            action.invoke()
        }
    }
}
