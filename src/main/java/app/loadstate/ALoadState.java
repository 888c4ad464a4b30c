/*
 * Value holder for two counters whose equality and hash cover both fields.
 */
package app.loadstate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ALoadState {

    public int activeCount;
    public int totalActiveCount;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this != obj) {
            return (obj instanceof ALoadState) && this.activeCount == ((ALoadState) obj).activeCount && this.totalActiveCount == ((ALoadState) obj).totalActiveCount;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each 1237 is Boolean.hashCode(false), for the two flags that toString shows as false.
        // For example, activeCount 1 and totalActiveCount 2 give ((31+1237)*31+1237)*31+2 =
        // 1256897.
        return (((Integer.hashCode(this.activeCount) * 31) + 1237) * 31 + 1237) * 31 + this.totalActiveCount;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ALoadState(activeCount=" + this.activeCount + ", isTimerEnd=false, isLoadCache=false, totalActiveCount=" + this.totalActiveCount + ")";
    }
}
