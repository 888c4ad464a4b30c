/*
 * Defers one two-object call as a Runnable. The constructor fixes a selector and two objects, and
 * each run casts them to the parameter types of the chosen static handler and calls it. Selectors
 * 0 to 5 each map to one handler, and every other value falls to the default.
 */
package app.dispatch;

import com.applovin.impl.gc_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;
import com.ld.common.bean.GroupRsps;
import com.ld.obdeza.pop.PopGroup;
import com.qiyukf.jh_2;
import com.qiyukf.kh_2;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedPairRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedPairRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopGroup.notifyManageGroupSelected((PopGroup) target, (GroupRsps.DataBean) arg);
                break;
            case 1:
                gc_2.E((AppLovinNativeAdLoadListener) target, (AppLovinError) arg);
                break;
            case 2:
                com.applovin.impl.q1.a_2.e((com.applovin.impl.q1.a_2) target, (Exception) arg);
                break;
            case 3:
                com.applovin.impl.sdk.i_2.a((com.applovin.impl.sdk.i_2) target, (String) arg);
                break;
            case 4:
                AppStartTrace.a((AppStartTrace) target, (TraceMetric.Builder) arg);
                break;
            // Here target is a ProducerScope and arg a ConfigUpdate. The handler is a static on a
            // generated registration class, not on the target's own class.
            case 5:
                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) target, (ConfigUpdate) arg);
                break;
            // This branch covers selector 6 and every other unmatched value.
            default:
                jh_2.d((jh_2) target, (kh_2) arg);
                break;
        }
    }
}
