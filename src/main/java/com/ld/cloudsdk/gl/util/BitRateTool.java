/*
 * Adds up encoded frame sizes as bits and, once start() has run, logs and resets that total every
 * ten seconds on the Timer's background thread.
 */
package com.ld.cloudsdk.gl.util;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class BitRateTool {

    private final AtomicLong bitsCount = new AtomicLong(0);

    private final Timer timer = new Timer();

    private TimerTask timerTask = null;

    /**
     * A cancelled Timer cannot be scheduled again, so start() on this object after destroy()
     * throws IllegalStateException.
     */
    public void destroy() {
        timer.purge();
        timer.cancel();
    }

    public void onFrameSize(int sizeInBytes) {
        long bitrate = bitsCount.get();
        // Compare-and-set loop that retries until no other thread changed the total in between;
        // 1500 bytes adds 12000 bits, and 8L keeps the product in long range.
        long newBitRate = bitrate + sizeInBytes * 8L;
        while (!bitsCount.compareAndSet(bitrate, newBitRate)) {
            bitrate = bitsCount.get();
            newBitRate = bitrate + sizeInBytes * 8L;
        }
    }

    public void start() {

        timerTask = new TimerTask() {
            @Override
            public void run() {
                //bit/s
                long br = bitsCount.getAndSet(0);
                Log.d("BitRate", "bit rate(bits/per second):" + br);
            }
        };
        timer.schedule(timerTask, 10 * 1000, 10 * 1000);
    }

    public void stop() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
