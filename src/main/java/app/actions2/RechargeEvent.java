/*
 * Event carrying a recharge flag and an amount, with value-based equals, hashCode and toString
 * over both fields.
 */
package app.actions2;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RechargeEvent implements LiveEvent {

    public boolean rechargeAction;

    public float amount;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof RechargeEvent) {
                RechargeEvent rechargeEvent = (RechargeEvent)obj;
                // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
                return rechargeAction == rechargeEvent.rechargeAction && Float.compare(amount, rechargeEvent.amount) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The boolean adds 1231 or 1237 as Boolean.hashCode does: true with amount 0 gives 1231 *
        // 31 = 38161.
        return Float.floatToIntBits(amount) + ((rechargeAction ? 1231 : 1237) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "RechargeEvent(rechargeAction=" + rechargeAction + ", amount=" + amount + ")";
    }
}
