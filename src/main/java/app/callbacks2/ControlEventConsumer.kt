/*
 * Handles a timer tick for a fixed link code. Codes 6 and 7 report a link failure and show the
 * weak-network tip with both flags true. Code 10010 shows it with both flags false. Any other code
 * does nothing.
 */
package app.callbacks2

import android.os.SystemClock
import app.device2.DeviceTrack
import app.devicelist.CloudPlayViewModel
import com.blankj.utilcode.util.AppUtils
import com.ld.obdeza.activity.ObdeZaControlActivity
import io.reactivex.rxjava3.functions.Consumer

class ControlEventConsumer(private val activity: ObdeZaControlActivity, private val code: Long) :
    Consumer<Long> {
    override fun accept(tick: Long) {
        val nowSec = SystemClock.elapsedRealtime()
        // elapsedRealtime is in milliseconds and the gap is taken as an absolute value. For
        // example, now 10,000 against elapsedTime 8,000 gives 2,000, which is under 3,000, so the
        // tick is ignored.
        if (kotlin.math.abs(nowSec - (activity.viewModel as CloudPlayViewModel).elapsedTime) < 3 * 1000) {
            return
        }
        if (!AppUtils.isAppForeground()){
            return
        }

        when (code) {
            6L, 7L -> {
                DeviceTrack.onLinkFailure(code)
                activity.showWeakNetworkTip(true, true)
            }

            10010L -> {
                DeviceTrack.onLinkFailure(code)
                activity.showWeakNetworkTip(false, false)
            }
        }
    }
}
