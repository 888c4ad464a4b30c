/*
 * Every child view attached to the list asks the tracker to schedule an exposure check; detaching
 * does nothing.
 */
package app.reward2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChildAttachListener(private val tracker: RewardPageTracker) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        tracker.scheduleExposure()
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
