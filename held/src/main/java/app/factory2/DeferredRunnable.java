/*
 * Defers one of two static calls until run: kind 0 passes the held observer to
 * PopFeedback.confirmFeedback, and every other kind passes it to AppStartTrace.b, so the target's
 * real type must match the kind.
 */
package app.factory2;

import androidx.lifecycle.LifecycleObserver;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.ld.help.pop.PopFeedback;

public final class DeferredRunnable implements Runnable {
    public final int kind;

    public final LifecycleObserver target;

    public DeferredRunnable(LifecycleObserver lifecycleObserver, int i) {
        this.kind = i;
        this.target = lifecycleObserver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PopFeedback.confirmFeedback((PopFeedback) this.target);
                return;
            default:
                AppStartTrace.b((AppStartTrace) this.target);
                return;
        }
    }
}
