package app.dispatch;

import com.applovin.impl.yp;
import com.ld.obdeza.pop.PopPreview;

/**
 * Each instance stores a selector, and {@link #run} branches on it.
 */
public final class IndexedRunnable implements Runnable {
    /**
     * 0 opens the cloud disk preview; every other value takes the default branch.
     */
    public final int kind;

    public IndexedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopPreview.launchCloudDisk();
                break;
            default:
                // Reached for any selector other than 0.
                yp.c();
                break;
        }
    }
}
