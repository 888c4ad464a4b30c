package app.callbacks2

import com.ld.obdeza.activity.ObdeZaControlActivity
import kotlinx.coroutines.delay

/**
 * 延迟200ms后刷新布局，界面已结束时不刷新。
 */
internal suspend fun ObdeZaControlActivity.refreshLayoutDelayed2() {
    // The activity may finish during the delay, so its state is checked again afterwards.
    delay(200)
    if (!isFinishing && !isDestroyed) {
        updateLayoutForOrientation()
    }
}
