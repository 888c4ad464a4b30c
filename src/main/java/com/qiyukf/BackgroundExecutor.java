/*
 * Runs tasks on a shared static pool of ten scheduled threads, discarding the returned Future.
 */
package com.qiyukf;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BackgroundExecutor {
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(10);

    public static void execute(Runnable r) {
        executor.submit(r);
    }
}
