/*
 * Defers LdApplication.initQiyukf until the runnable runs, passing the start time captured at
 * construction.
 */
package app;

import com.brireria.cloudphonenet.LdApplication;

public final class AppStartRunnable implements Runnable {
    public final LdApplication app;
    public final long startTime;

    public AppStartRunnable(LdApplication app, long startTime) {
        this.app = app;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        boolean initFlag = LdApplication.initFlag;
        app.initQiyukf(startTime);
    }
}
