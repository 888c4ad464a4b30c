/*
 * Runs WebSocket probe tasks, either right away on the caller's thread or queued on one background
 * thread. Each run first checks whether the task has waited longer than the configured maximum
 * delay, or whether the network type has changed since it was scheduled. If either holds, the task
 * is dropped with a log entry.
 */
package com.qiyukf;

import android.os.SystemClock;

import com.qiyukf.nimlib.SdkContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 负责 WebSocket 任务提交及线程管理
 */
public class WebSocketTaskController {

    /**
     * A single-thread executor runs queued tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A task is dropped if it is too late. For example, scheduled at 10000 ms, now 15000 ms, max
     * 3000 ms gives a lateness of 5000 > 3000, so it is skipped. Throwables are caught and logged,
     * so a failing task never reaches the caller.
     */
    private static void runIfValid(com.qiyukf.nimlib.push.websocketprobe.WebSocketScheduledTask task) {
        try {
            long currentTime = SystemClock.elapsedRealtime();
            long maxDelay = EndpointRegistry.getMaxDelay();
            if (currentTime - task.getScheduledTime() > maxDelay) {
                Logger2.e("WebSocketTaskController", String.format(
                    "Skipping %s due to excessive delay: %s - %s > %s",
                    task, currentTime, task.getScheduledTime(), maxDelay));
                return;
            }

            // The current network type must match the type recorded when the task was scheduled.
            int currentNetworkType = NetworkTypeUtil.getNetworkType(SdkContext.getContext());
            if (currentNetworkType != task.getNetworkType()) {
                Logger2.e("WebSocketTaskController", String.format(
                    "Skipping %s due to network type changed: %s -> %s",
                    task, task.getNetworkType(), currentNetworkType));
                return;
            }

            task.execute();
        } catch (Throwable t) {
            Logger2.error("WebSocketTaskController", "Exception in scheduleTask", t);
        }
    }

    /**
     * Runs synchronously on the calling thread.
     */
    public static void runTaskNow(com.qiyukf.nimlib.push.websocketprobe.WebSocketScheduledTask task) {
        runIfValid(task);
    }

    public void submitTask(com.qiyukf.nimlib.push.websocketprobe.WebSocketScheduledTask task) {
        // Returns at once; the work runs later on the executor thread.
        executor.submit(new LambdaRunnables.IndexedRunnable(task, 2));
    }

    public void shutdown() {
        try {
            // Tasks already queued still run, but the executor rejects any submitTask after this.
            executor.shutdown();
        } catch (Throwable t) {
            Logger2.error("WebSocketTaskController", "Exception in shutdown", t);
        }
    }
}
