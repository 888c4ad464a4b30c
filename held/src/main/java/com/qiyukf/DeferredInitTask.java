/*
 * Runnable whose task id chooses the work: id 0 calls NosConfigHandler.refreshConfig, and any
 * other id calls MetadataIndexer.a().
 */
package com.qiyukf;

import com.facebook.appevents.aam.MetadataIndexer;

public final class DeferredInitTask implements Runnable {
    public final int taskId;

    public DeferredInitTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                NosConfigHandler.refreshConfig();
                return;
            default:
                MetadataIndexer.a();
        }
    }
}
