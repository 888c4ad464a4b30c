package app.reward2

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val tracker: RewardPageTracker) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        // Every scroll step requests a pass. scheduleExposure keeps at most one run queued.
        tracker.scheduleExposure()
    }
}
