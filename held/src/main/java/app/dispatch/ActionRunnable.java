/*
 * Runs one of six deferred calls chosen by kind and passes the stored target and extra to a static
 * helper. Kinds 0 to 4 each pick their own branch, and every other value, including negatives,
 * falls to the banner-ad error path. Both objects are cast only when run executes, so a kind
 * paired with objects of the wrong types fails there with a ClassCastException rather than at
 * construction.
 */
package app.dispatch;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.gc_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.ld.common.bean.GroupRsps;
import com.ld.obdeza.pop.PopGroup;
import com.qiyukf.jh_2;
import com.qiyukf.kh_2;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.VungleError;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run. It is fixed at construction, so one instance repeats the same
     * call every time it runs.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopGroup.notifySortFilterSelected((PopGroup) target, (GroupRsps.DataBean) extra);
                break;
            case 1:
                gc_2.B((AppLovinAdDisplayListener) target, (AppLovinAd) extra);
                break;
            case 2:
                {
                    // The helper takes the Uri first and the view second, the reverse of the field
                    // order.
                    ImageView imageView = (ImageView) target;
                    ImageViewUtils.c((Uri) extra, imageView);
                    break;
                }
            case 3:
                RolloutsStateSubscriptionsHandler.c((RolloutsStateSubscriber) target, (RolloutsState) extra);
                break;
            case 4:
                jh_2.f((jh_2) target, (kh_2) extra);
                break;
            default:
                BannerAd$adPlayCallback$1.f((BannerAd) target, (VungleError) extra);
                break;
        }
    }

}
