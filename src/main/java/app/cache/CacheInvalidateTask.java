/*
 * Runnable that invalidates the shared page cache for type 0 and calls ModelManager$Internal.c for
 * any other type.
 */
package app.cache;

import app.log.DebugLog;

import com.facebook.appevents.ml.ModelManager$Internal;

import java.util.LinkedHashMap;

public final class CacheInvalidateTask implements Runnable {
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                TimedLruCache cache = PageCacheKeys.cache;
                long epoch;
                // The bump, the clear and the read share one lock, so a holder of that lock never
                // sees cleared entries with the old epoch. For example, 41 becomes 42, and 42 is
                // logged.
                synchronized (cache.lock) {
                    cache.lastPruneMs += 1L;
                    cache.entries.clear();
                    epoch = cache.lastPruneMs;
                }
                LinkedHashMap tagMap = DebugLog.tagMap;
                DebugLog.log("SelectDeviceListCache", "invalidateAll: epoch=" + epoch);
                return;
            }
            default:
                ModelManager$Internal.c();
                return;
        }
    }

    public CacheInvalidateTask(int type) {
        this.type = type;
    }
}
