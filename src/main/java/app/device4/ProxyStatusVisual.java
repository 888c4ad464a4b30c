/*
 * Immutable holder for the four resource ids used to draw a proxy status, with equality, hashing
 * and text form built from all four.
 */
package app.device4;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxyStatusVisual {
    /**
     * A string resource id; the other three fields are color resource ids, as the constructor
     * annotations mark.
     */
    public final int textRes;
    public final int bgRes;
    public final int borderRes;
    public final int textColorRes;

    public ProxyStatusVisual(@StringRes int textRes, @ColorRes int bgRes, @ColorRes int borderRes, @ColorRes int textColorRes) {
        this.textRes = textRes;
        this.bgRes = bgRes;
        this.borderRes = borderRes;
        this.textColorRes = textColorRes;
    }

    /**
     * Two visuals are equal exactly when all four ids match, whichever instances they are.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProxyStatusVisual)) {
            return false;
        }
        ProxyStatusVisual other = (ProxyStatusVisual) obj;
        if (this.textRes != other.textRes) {
            return false;
        }
        if (this.bgRes != other.bgRes) {
            return false;
        }
        if (this.borderRes != other.borderRes) {
            return false;
        }
        return this.textColorRes == other.textColorRes;
    }

    @Override
    public final int hashCode() {
        // Combines the ids in field order with multiplier 31, so equal visuals hash alike; integer
        // overflow simply wraps.
        return (((((this.textRes * 31) + this.bgRes) * 31) + this.borderRes) * 31) + this.textColorRes;
    }

    @Override
    @NotNull
    public final String toString() {
        int i = this.textRes;
        int i2 = this.bgRes;
        return "ProxyStatusVisual(textRes=" + i + ", bgRes=" + i2 + ", borderRes=" + this.borderRes + ", textColorRes=" + this.textColorRes + ")";
    }
}
