package app.reward2

import android.view.View

/**
 * Layout changes of the tracked container: the list may have appeared, or cards may have moved
 * into view, so the tracker attaches (a no-op once attached) and requests an exposure pass.
 */
class ViewLayoutListener(private val tracker: RewardPageTracker) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        tracker.attach()
        tracker.scheduleExposure()
    }
}
