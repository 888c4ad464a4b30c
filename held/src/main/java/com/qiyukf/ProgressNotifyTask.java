/*
 * Runnable that reports progress, with the given time tag, to each list entry that is not
 * cancelled and has a callback. It then removes the task stored under its key from the download
 * session repository.
 */
package com.qiyukf;

import java.util.List;

class ProgressNotifyTask implements Runnable {

    final List mList;

    final long msgTimeTag;

    final String key;

    public ProgressNotifyTask(ResourceDownloadNotifier notifier, List list, long timeTag, String key) {
        this.mList = list;
        this.msgTimeTag = timeTag;
        this.key = key;
    }

    @Override
    public void run() {
        for (CacheEntry entry : (List<CacheEntry>) mList) {
            if (!entry.isCancelled() && entry.getCallback() != null) {
                entry.getCallback().onProgress(entry, msgTimeTag);
            }
        }

        FcsDownloadManager.SessionRepository.getInstance().removeTask(key);
    }
}
