/*
 * Marks the centered layout manager for re-centering whenever the RecyclerView it listens to
 * changes size, and queues the manager's recenterRunnable on that view.
 */
package com.ld.obdeza.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutChangeListener(
    val layoutManager: CenteredLinearLayoutManager
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val widthChanged = (right - left) != (oldRight - oldLeft)
        val heightChanged = (bottom - top) != (oldBottom - oldTop)
        // A view that only moves keeps both its width and height, so it is ignored here.
        if (!widthChanged && !heightChanged) return
        layoutManager.needsRecenter = true
        (v as RecyclerView).let {
            // Removing before posting keeps at most one pending run of the runnable, however many
            // size changes arrive first.
            it.removeCallbacks(layoutManager.recenterRunnable)
            it.post(layoutManager.recenterRunnable)
        }
    }
}
