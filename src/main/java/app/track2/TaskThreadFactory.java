/*
 * Gives every thread it creates the same fixed name, LD.TaskExecuteThread.
 */
package app.track2;

import java.util.concurrent.ThreadFactory;

public final class TaskThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "LD.TaskExecuteThread");
    }
}
