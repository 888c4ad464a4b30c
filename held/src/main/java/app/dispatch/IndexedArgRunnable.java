/*
 * Packages one deferred call as a Runnable. The creator picks a selector and two objects, and run
 * casts those objects to the parameter types of the chosen static handler and passes them to it.
 * All three fields are final, so what runs is fixed when the instance is built.
 */
package app.dispatch;

import android.content.Context;

import androidx.core.util.Consumer;

import com.applovin.impl.n5_2;
import com.ld.comm.api.bean.device.VideoQualityInfo;
import com.ld.obdeza.pop.PopGroup;
import com.ld.obdeza.pop.PopLeftDialog;
import com.vungle.ads.internal.platform.AndroidPlatform;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedArgRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedArgRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopGroup.clampListHeight((PopGroup) target, (Context) arg);
                break;
            case 1:
                PopLeftDialog.applyFpsLevel((PopLeftDialog) target, (VideoQualityInfo) arg);
                break;
            case 2:
                com.applovin.impl.q1.a_2.h((com.applovin.impl.q1.a_2) target, (n5_2) arg);
                break;
            // Every selector other than 0, 1 or 2 lands here, so a target that is not an
            // AndroidPlatform fails with ClassCastException when run executes.
            default:
                AndroidPlatform.a((AndroidPlatform) target, (Consumer) arg);
                break;
        }
    }
}
