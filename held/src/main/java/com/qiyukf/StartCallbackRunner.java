/*
 * When run, calls onStart on each CacheEntry in the given list that is not done and has a
 * listener.
 */
package com.qiyukf;

import java.util.List;

class StartCallbackRunner implements Runnable {

    final List callbacks;

    public StartCallbackRunner(ResourceDownloadNotifier resourceDownloadNotifier, List list) {
        callbacks = list;
    }

    @Override
    public void run() {
        // The raw List is cast to CacheEntry elements, so any other element type fails here with
        // ClassCastException.
        for (CacheEntry resourceDownloadTarget : (List<CacheEntry>) callbacks) {
            if (!resourceDownloadTarget.isDone() && resourceDownloadTarget.getListener() != null) {
                resourceDownloadTarget.getListener().onStart(resourceDownloadTarget);
            }
        }
    }
}
