/*
 * Defers a call to LdApplication.onQiyukfInitFinished until the runnable runs, carrying the start
 * time, tag and flag captured at construction.
 */
package app;

import com.brireria.cloudphonenet.LdApplication;

public final class AppCallRunnable implements Runnable {
    public final LdApplication app;
    public final long startTime;
    public final boolean flag;
    public final String tag;

    public AppCallRunnable(LdApplication app, long startTime, boolean flag, String tag) {
        this.app = app;
        this.startTime = startTime;
        this.flag = flag;
        this.tag = tag;
    }

    @Override
    public final void run() {
        boolean initFlag = LdApplication.initFlag;
        // The arguments go in the order startTime, tag, flag, which differs from the constructor's
        // order.
        app.onQiyukfInitFinished(startTime, tag, flag);
    }
}
