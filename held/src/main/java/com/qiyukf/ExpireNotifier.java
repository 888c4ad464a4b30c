/*
 * Runs through a list of cache entries and calls the expire listener of each entry that is not
 * cancelled, passing the session id stored at construction.
 */
package com.qiyukf;

import java.util.List;

class ExpireNotifier implements Runnable {

    final List items;
    final String sessionId;

    public ExpireNotifier(ResourceDownloadNotifier downloadNotifier, List items, String sessionId) {
        this.items = items;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        for (Object obj : items) {
            // Every element must be a CacheEntry; any other type throws ClassCastException and
            // ends the loop.
            CacheEntry cacheEntry = (CacheEntry) obj;
            if (!cacheEntry.isCancelled() && cacheEntry.getExpireListener() != null) {
                cacheEntry.getExpireListener().onExpire(cacheEntry, sessionId);
            }
        }
    }
}
