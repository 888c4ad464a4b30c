package com.qiyukf;

import java.util.concurrent.Executor;

/**
 * Executor that can be stopped and given a timer callback.
 */
public interface TaskExecutor extends Executor {

    void setCallback(TimerTask2 task);

    /**
     * Stops the execution of this executor
     */
    void stop();

    /**
     * Checks if this executor task is running.
     *
     * @return true if the executor is currently running, false otherwise
     */
    boolean isRunning();
}
