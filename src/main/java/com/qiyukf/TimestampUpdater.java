/*
 * Runnable that records the current time in milliseconds each time it runs; getTimestamp reads it
 * from any thread through the volatile field and returns 0 until the first run.
 */
package com.qiyukf;

public class TimestampUpdater implements Runnable {
    private volatile long timestamp = 0;

    public TimestampUpdater() {
        System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void run() {
        timestamp = System.currentTimeMillis();
    }
}
