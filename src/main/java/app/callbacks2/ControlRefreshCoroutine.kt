package app.callbacks2

import com.ld.obdeza.activity.ObdeZaControlActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延迟200ms后刷新布局，界面已结束时不刷新。
 */
internal suspend fun ObdeZaControlActivity.refreshLayoutDelayed2() {
    // The activity may finish during the delay, so its state is checked again afterwards.
    delay(200)
    if (!isFinishing && !isDestroyed) {
        ObdeZaControlActivity.updateLayoutForOrientation(this)
    }
}

/**
 * Observer of the page's refresh event: refreshes the layout 200ms later on the page's scope
 * (kind 0, the only case).
 */
class ControlRefreshCoroutine(private val activity: ObdeZaControlActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.lifecycleScope.launch { activity.refreshLayoutDelayed2() }
    }
}
