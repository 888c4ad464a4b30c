/*
 * Gates an action on both a minimum number of attempts and a minimum time since the last accepted
 * one. Negative settings are clamped to 0, and reset sets lastTime to 0, so the time check passes
 * right after a reset.
 */
package com.qiyukf;

public class RateLimiter {

    private final long intervalMillis;
    private final int minCount;
    private int count;
    private int lastCount;
    private long lastTime;

    public RateLimiter(long intervalMillis, int minCount) {
        this.intervalMillis = (intervalMillis < 0) ? 0 : intervalMillis;
        this.minCount = (minCount < 0) ? 0 : minCount;
        reset();
    }

    /**
     * Counts every call. Example: with minCount 3 the calls give false, false, then true on the
     * third if intervalMillis has passed. A true changes nothing, so callers must call markPassed
     * to start the next window.
     */
    public boolean tryAcquire() {
        count++;
        if (count - lastCount < minCount) {
            return false;
        }

        return System.currentTimeMillis() - lastTime >= intervalMillis;
    }

    public void markPassed() {
        lastCount = count;
        lastTime = System.currentTimeMillis();
    }

    public void reset() {
        count = 0;
        lastCount = 0;
        lastTime = 0;
    }
}
