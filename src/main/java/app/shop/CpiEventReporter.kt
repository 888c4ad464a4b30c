/*
 * Logs every reported game event by package name. Only when the tag equals ReportEvent.RECEIVED
 * does it send two tracking events, one by plain name and one as
 * SpecialEvent.EVENT_CPI_CLICK_REWARD.
 */
package app.shop

import com.ld.common.constants.SpecialEvent
import app.log.ServiceLocator
import app.util.AdjustTracker
import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.ReportEvent

class CpiEventReporter : (String, LDGameInfo) -> Unit {
    override fun invoke(eventTag: String, info: LDGameInfo) {
        ServiceLocator.logBusinessLdap("report " + info.packageName + " track event")
        if (eventTag == ReportEvent.RECEIVED.tag) {
            AdjustTracker.trackPlain("click_cpi任务")
            AdjustTracker.trackEvent(SpecialEvent.EVENT_CPI_CLICK_REWARD)
        }
    }
}
