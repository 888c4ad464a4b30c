/*
 * Wraps runnables so their duration, measured with System.nanoTime, is passed to a TimingCallback
 * once it reaches a millisecond threshold. timeRunnable times only the task's execution.
 * timeRunnableFromNow starts the clock when the wrapper is built and reports when run begins,
 * before the task runs, so it measures the wait.
 */
package com.qiyukf;

public class TimingTrace {

    public static final class TimedRunnable implements Runnable {
        /**
         * Nanosecond start mark: set at construction in from-creation mode, otherwise reset at the
         * start of every run.
         */
        long startTime;
        final boolean timeFromCreation;
        final TimingCallback callback;
        final long thresholdMs;
        final Runnable task;

        public void startTimer() {
            this.startTime = System.nanoTime();
        }

        @Override
        public void run() {
            if (!this.timeFromCreation) {
                startTimer();
            } else {
                TimingTrace.reportElapsed(this.startTime, this.thresholdMs, this.callback);
            }
            if (this.task != null) {
                this.task.run();
            }
            if (!this.timeFromCreation) {
                TimingTrace.reportElapsed(this.startTime, this.thresholdMs, this.callback);
            }
        }

        private TimedRunnable(Runnable runnable, long j, TimingCallback timingCallback, boolean z) {
            this.task = runnable;
            this.thresholdMs = j;
            this.callback = timingCallback;
            this.timeFromCreation = z;
            if (z) {
                startTimer();
            }
        }
    }

    public interface TimingCallback {
        void onElapsed(long j);
    }

    public static void reportElapsed(long startTime, long thresholdMs, TimingCallback callback) {
        long elapsedMs = (System.nanoTime() - startTime) / 1000000;
        // Values below the threshold are zeroed, and zero is never reported. With a threshold of
        // 50, 30 ms is dropped and 80 ms is reported as 80; 0 ms is dropped even with a threshold
        // of 0.
        if (elapsedMs < thresholdMs) {
            elapsedMs = 0;
        }
        if (elapsedMs > 0 && callback != null) {
            try {
                // A throwing callback is logged and swallowed, so the wrapped task still runs and
                // its caller sees no error.
                callback.onElapsed(elapsedMs);
            } catch (Throwable th) {
                Logger2.error("TraceUtil", th);
            }
        }
    }

    public static Runnable timeRunnable(Runnable runnable, long j, TimingCallback timingCallback) {
        return new TimedRunnable(runnable, j, timingCallback, false);
    }

    public static Runnable timeRunnableFromNow(Runnable runnable, long j, TimingCallback timingCallback) {
        return new TimedRunnable(runnable, j, timingCallback, true);
    }
}
