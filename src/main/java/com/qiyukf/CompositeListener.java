/*
 * Fans task callbacks out to every added listener, in the order they were added, and records when
 * a terminal event (message, error or completion) has arrived; progress events never set that
 * flag. All methods lock the same instance, so listeners run while the lock is held and isDone
 * sees the flag only after fan-out has finished.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeListener implements TaskCallback2 {

    private boolean done = false;
    private final List<TaskCallback2> listeners = new ArrayList<>();

    public CompositeListener(TaskCallback2 listener) {
        addListener(listener);
    }

    public synchronized void addListener(TaskCallback2 listener) {
        listeners.add(listener);
    }

    /**
     * The flag is never cleared, so once set the instance reports done for the rest of its life.
     */
    public synchronized void markDone() {
        done = true;
    }

    @Override
    public synchronized void onProgress(Object obj, long progress, long max) {
        for (TaskCallback2 l : listeners) {
            l.onProgress(obj, progress, max);
        }
    }

    @Override
    public synchronized void onMessage(Object obj, String message) {
        for (TaskCallback2 l : listeners) {
            l.onMessage(obj, message);
        }
        markDone();
    }

    @Override
    public synchronized void onError(Object obj, int errorType, String errorMessage) {
        for (TaskCallback2 l : listeners) {
            l.onError(obj, errorType, errorMessage);
        }
        markDone();
    }

    @Override
    public synchronized void onComplete(Object obj) {
        for (TaskCallback2 l : listeners) {
            l.onComplete(obj);
        }
        markDone();
    }

    public synchronized boolean isDone() {
        return done;
    }
}
