/*
 * Names every thread it creates yun-input-dispatcher and marks it as a daemon, so it does not keep
 * the process alive on its own.
 */
package com.ld.obdeza.delegate;

import java.util.concurrent.ThreadFactory;

public final class DispatcherThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "yun-input-dispatcher");
        thread.setDaemon(true);
        return thread;
    }
}
