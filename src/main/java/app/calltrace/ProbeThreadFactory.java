/*
 * Makes daemon threads named HttpProbeAuditor, so these threads never block the JVM from exiting.
 */
package app.calltrace;

import java.util.concurrent.ThreadFactory;

public final class ProbeThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "HttpProbeAuditor");
        t.setDaemon(true);
        return t;
    }
}
