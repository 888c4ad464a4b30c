/*
 * Loops forever, taking each task from taskQueue and handing it to executor, so both fields must
 * be set before run starts. The loop ends only when an exception escapes, and that exception is
 * logged.
 */
package app.track2;

import java.util.concurrent.ThreadPoolExecutor;

import logging.Logger2;

public final class TaskWorker implements Runnable {

    public TaskQueue taskQueue;
    public ThreadPoolExecutor executor;

    @Override
    public final void run() {
        try {
            while (true) {
                Runnable task = taskQueue.dequeue();

                executor.execute(task);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
