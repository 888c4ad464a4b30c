/*
 * Reports a recharge as a purchase-level tracking event, and skips events that are not recharges
 * or that have no positive amount.
 */
package app.actions2

import android.text.TextUtils
import com.ld.common.constants.SpecialEvent
import app.log.ServiceLocator
import app.util.AdjustTracker
import com.adjust.sdk.AdjustEvent

class RechargeTracker : Function1<RechargeEvent, Unit> {

    override fun invoke(event: RechargeEvent) {
        if (!event.rechargeAction) {
            return
        }
        val amount = event.amount
        // Written as a negated comparison so that NaN stops here along with zero and negative
        // amounts.
        if (!(amount > 0.0f)) {
            return
        }
        // An amount of 2000 gives 20.0, which is above 15 and picks the high level, while 1500
        // gives exactly 15.0 and picks the mid level.
        val rechargeAmount = amount / 100.0f

        // 根据充值金额判定等级事件
        val eventType = if (rechargeAmount > 15.0f) {
            SpecialEvent.EVENT_PUR_LEVEL_HIGH
        } else {
            SpecialEvent.EVENT_PUR_LEVEL_MID
        }
        ServiceLocator.serviceMap
        ServiceLocator.logWithTag(null, "本次充值等级: $eventType, 充值金额: $rechargeAmount")

        // 查找Token并上报
        val eventName = eventType.eventName
        ServiceLocator.logWithTag(null, "common track: $eventName")
        AdjustTracker.trackPlain(eventName)

        // The event is sent as a plain name just above, and again as a token event only when a
        // non-empty token is found for that name.
        val token = AdjustTracker.findEventToken(eventName)
        if (!TextUtils.isEmpty(token)) {
            AdjustTracker.sendEvent(AdjustEvent(token))
        }

        ServiceLocator.logWithTag(null, "上报!")
    }
}
