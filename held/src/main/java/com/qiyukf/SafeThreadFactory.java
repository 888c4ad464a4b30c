/*
 * A thread factory that passes every Runnable to ThreadUtils3.newThread and returns the thread it
 * gives back.
 */
package com.qiyukf;

import java.util.concurrent.ThreadFactory;

public final class SafeThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        return ThreadUtils3.newThread(r);
    }
}
