/*
 * Holds a path plus four timing and count values set by callers, and checks them against fixed
 * limits before they are used.
 */
package com.qiyukf;

import android.text.TextUtils;

public final class TimingInfo {
    private String path = null;
    private int count = 0;
    private long durationMs = 0;
    private long elapsedMs = 0;
    private long totalMs = 0;

    public final void setPath(String str) {
        this.path = str;
    }

    public final long getTotalMs() {
        return this.totalMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final void setDurationMs(long j) {
        this.durationMs = j;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getElapsedMs() {
        return this.elapsedMs;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * All limits must hold: non-empty path, duration 10000 to 600000 ms, count at most 10000,
     * elapsed at least 1000 ms, total at most 600000 ms; a duration of 5000 ms fails.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.path) && this.durationMs >= 10000 && this.durationMs <= 600000 && this.count <= 10000 && this.elapsedMs >= 1000 && this.totalMs <= 600000;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setElapsedMs(long j) {
        this.elapsedMs = j;
    }

    public final void setTotalMs(long j) {
        this.totalMs = j;
    }
}
