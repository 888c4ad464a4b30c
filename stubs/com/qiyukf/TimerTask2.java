// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a task that runs after its delay unless it was cancelled first.
package com.qiyukf;

public abstract class TimerTask2 implements Runnable {
    protected final long delay;
    private volatile boolean cancelled;

    public TimerTask2(long delay) {
        this.delay = delay;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
