/*
 * Runnable wrapper that calls ModelManager.a() each time it runs.
 */
package app.tasks;

import com.facebook.appevents.ml.ModelManager;

public final class ModelLoadTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ModelManager.a();
    }
}
