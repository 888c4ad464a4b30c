/*
 * Defers one of five two-object static calls as a Runnable. Run casts target and arg to the
 * handler's parameter types and calls it, so a mismatched selector and objects fail with
 * ClassCastException only when run executes, not at construction.
 */
package app.dispatch;

import com.applovin.impl.v9_2;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.appevents.codeless.ViewIndexer;
import com.ld.comm.api.bean.LDResultWrapper;
import com.ld.obdeza.pop.PopRenewConfirmOrder;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.util.HashMap;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedResultRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedResultRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopRenewConfirmOrder.onCombinePayRequired((PopRenewConfirmOrder) target, (LDResultWrapper) arg);
                break;
            case 1:
                com.applovin.impl.sdk.j_2.k((com.applovin.impl.sdk.j_2) target, (AppLovinSdkInitializationConfiguration) arg);
                break;
            case 2:
                v9_2.G((v9_2) target, (String) arg);
                break;
            // This case reverses the usual roles: target is a String and arg is the ViewIndexer,
            // matching the parameter order of ViewIndexer.a.
            case 3:
                ViewIndexer.a((String) target, (ViewIndexer) arg);
                break;
            // Selector 4 and any other value end here.
            default:
                FilePreferences.a((FilePreferences) target, (HashMap) arg);
                break;
        }
    }
}
