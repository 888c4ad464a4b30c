/*
 * Runnable that passes one length to each cache entry's listener, skipping entries that are
 * cancelled or have no listener.
 */
package com.qiyukf;

import java.util.List;

class LengthNotifyTask implements Runnable {

    final List<CacheEntry> cacheEntries;
    final long length;

    public LengthNotifyTask(ResourceDownloadNotifier connectionReleaser, List<CacheEntry> cacheEntries, long length) {
        super();
        this.cacheEntries = cacheEntries;
        this.length = length;
    }


    @Override
    public void run() {
        for (CacheEntry entry : cacheEntries) {
            // This is checked when the task runs, not when it is built, so a later cancellation
            // still stops the callback.
            if (!entry.isCancelled() && entry.getListener() != null) {
                entry.getListener().onGetLength(entry, length);
            }
        }
    }
}
