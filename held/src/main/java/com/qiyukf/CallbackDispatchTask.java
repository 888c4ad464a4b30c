/*
 * Runs through a list of cache entries and, for each entry that is not canceled and has a
 * callback, calls that callback's onOK with the entry itself; run returns once the iterator is
 * exhausted.
 */
package com.qiyukf;

import java.util.Iterator;
import java.util.List;

class CallbackDispatchTask implements Runnable {

    /**
     * run casts each element to CacheEntry, so any other element type throws ClassCastException.
     */
    final List callbacks;


    public CallbackDispatchTask(ResourceDownloadNotifier notifier, List callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Iterator iterator = this.callbacks.iterator();

        while (true) {
            CacheEntry callback;
            // 跳过已取消或没有回调的条目
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    callback = (CacheEntry) iterator.next();
                } while (callback.isCanceled());
            } while (callback.getCallback() == null);

            callback.getCallback().onOK(callback);
        }
    }
}
