/*
 * Wraps another ThreadFactory and names each thread it creates "ld-pool-" plus the next counter
 * value. getAndIncrement returns the old value, so a counter starting at 0 gives ld-pool-0 and
 * then ld-pool-1. Factories that share one AtomicLong never repeat a number.
 */
package threading;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
   public final ThreadFactory backingFactory;
   public final AtomicLong counter;

   public NamedThreadFactory(ThreadFactory backingFactory, AtomicLong counter) {
      this.backingFactory = backingFactory;
      this.counter = counter;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = this.backingFactory.newThread(runnable);
      long index = this.counter.getAndIncrement();
      Locale locale = Locale.ROOT;
      thread.setName("ld-pool-" + index);
      return thread;
   }
}
