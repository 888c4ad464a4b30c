/*
 * Runs one of three fixed calls on a stored target when executed, so that work can be handed on as
 * a plain Runnable.
 */
package app.config;

import android.content.Context;

import com.facebook.internal.FileLruCache;
import com.tencent.mmkv.MMKV;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final int action;

    public DeferredAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // target is cast according to action: a Context for 0, a b_2 for 1 and a FileLruCache for
        // any other value. A mismatched target throws ClassCastException inside run.
        switch (action) {
            case 0:
                MMKV.s((Context) target);
                break;
            case 1:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) target);
                break;
            default:
                FileLruCache.b((FileLruCache) target);
        }
    }

}
