/*
 * Wraps another ThreadFactory and renames each thread it creates to "ld-pool-" followed by a
 * counter value, so that pool threads can be told apart in logs and thread dumps.
 */
package app.upload2;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicLong threadCounter;

    public NamedThreadFactory(ThreadFactory delegate, AtomicLong threadCounter) {
        this.delegate = delegate;
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.delegate.newThread(r);
        // getAndIncrement gives each thread a distinct number even under concurrent creation; the
        // counter comes from the caller, so its start value sets the first name, e.g. 0 gives
        // ld-pool-0.
        long counter = this.threadCounter.getAndIncrement();
        Locale locale = Locale.ROOT;
        thread.setName("ld-pool-" + counter);
        return thread;
    }
}
