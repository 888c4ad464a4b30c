/*
 * LiveEventBus event reporting the result of claiming a reward: the amount and whether it was
 * received.
 */
package app.log

import com.jeremyliao.liveeventbus.core.LiveEvent

import java.math.BigDecimal

/**
 * 功能：领取奖励事件返回
 */
class RewardReceiveEvent(
    val reward: BigDecimal?,
    val receive: Boolean
) : LiveEvent {
    override fun equals(other: Any?): Boolean {
        // Equal only to another RewardReceiveEvent with the same reward and the same receive flag;
        // the reward comparison counts BigDecimal scale, so 2.0 and 2.00 differ.
        return if (this === other) true else if (other is RewardReceiveEvent) {
            if (reward != other.reward) false else receive == other.receive
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // A null reward hashes as 0, then 31 times that plus the flag's hash, using the same
        // fields as equals.
        var result = reward?.hashCode() ?: 0
        result = 31 * result + receive.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardReceiveEvent(reward=$reward, receive=$receive)"
    }
}
