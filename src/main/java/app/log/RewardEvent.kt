/*
 * LiveEventBus event announcing a reward amount that can be claimed.
 */
package app.log

import com.jeremyliao.liveeventbus.core.LiveEvent

import java.math.BigDecimal

/**
 * 功能：有可领取的金额
 */
class RewardEvent(
    val reward: BigDecimal?
) : LiveEvent {
    override fun equals(other: Any?): Boolean {
        return if (other is RewardEvent) {
            // BigDecimal equality counts scale, so rewards 1.0 and 1.00 make unequal events.
            reward == other.reward
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = reward?.hashCode() ?: 0
        // The fixed false term changes no outcome: equal rewards still hash alike, which keeps
        // hashCode consistent with equals.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardEvent(reward=$reward, force=false)"
    }
}
