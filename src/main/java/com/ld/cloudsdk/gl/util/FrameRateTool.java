/*
 * Counts frames reported through onFrame() and, every ten seconds after start(), logs the count
 * divided by ten and resets it to zero.
 */
package com.ld.cloudsdk.gl.util;

import com.ld.cloudsdk.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameRateTool {

    private final AtomicInteger frameCount = new AtomicInteger(0);

    private final Timer timer = new Timer();

    private final int INTERVAL_MS = 1000 * 10;

    public FrameRateTool() {
    }

    public void onFrame() {
        frameCount.incrementAndGet();
    }

    private final TimerTask frameRateTask = new TimerTask() {

        @Override
        public void run() {
            // Integer division by the ten-second interval, so 597 frames logs 59.
            Logger.info("FrameRate", "surface rate:" + frameCount.getAndSet(0) / 10);
        }
    };

    public void start() {
        timer.schedule(frameRateTask, INTERVAL_MS, INTERVAL_MS);
    }

    /**
     * The task and Timer are both cancelled, and a cancelled Timer cannot be restarted, so stop()
     * is final for this object.
     */
    public void stop() {
        frameRateTask.cancel();
        timer.purge();
        timer.cancel();
    }
}
