/*
 * Forwards each task callback to the next task in a chain, which it finds through the owning
 * ChainNode. Exceptions thrown by the next task's onStart, onFinish or onNext are routed to that
 * same task's onError. The owner is set only by onContextReady, so that call must come before any
 * other.
 */
package com.qiyukf;

public class DelegatingTaskCallback implements TaskCallback {

    protected ChainNode owner;

    @Override
    public void onStart() {
        // A null next task ends the chain quietly.
        TaskCallback nextTask = owner.findNextTask();
        if (nextTask != null) {
            try {
                nextTask.onStart();
            }
            catch (Throwable e) {
                nextTask.onError(e);
            }
        }
    }

    @Override
    public void onFinish() {
        TaskCallback nextTask = owner.findNextTask();
        if (nextTask != null) {
            try {
                nextTask.onFinish();
            }
            catch (Throwable e) {
                nextTask.onError(e);
            }
        }
    }

    @Override
    public void onNext(Object data) {
        TaskCallback nextTask = owner.findNextTask();
        if (nextTask != null) {
            try {
                nextTask.onNext(data);
            }
            catch (Throwable e) {
                nextTask.onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to the next node's task directly through getNext, not findNextTask, and
        // without a try block.
        if (owner.getNext() != null && owner.getNext().getTask() != null) {
            owner.getNext().getTask().onError(e);
        }
    }

    @Override
    public void onContextReady(ChainNode chainNode) {
        this.owner = chainNode;
    }
}
