/*
 * Creates each thread for an executor through ThreadUtils4.newThread.
 */
package com.qiyukf;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return ThreadUtils4.newThread(runnable);
    }
}
