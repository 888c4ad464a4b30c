/*
 * A Runnable covering eight deferred actions, each bound to one captured object and chosen by
 * selector. run() casts obj to the type of that branch, so pairing a selector with the wrong
 * object fails only when the task runs. Case 6 logs before starting audio recording, and any
 * selector above 6 posts the overlay layout of a subscription-purchase fragment.
 */
package app.dispatch;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.adview.AppLovinFullscreenActivity$Internal;
import com.applovin.impl.q9_2;
import com.applovin.impl.sg_2;
import com.facebook.GraphRequest;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests$Internal;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.fragment.YunSubBuyFragment;
import com.ld.obdeza.pop.PopIpProxyAddSelector;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;

import app.log.ServiceLocator;

public final class RunnableDispatcher2 implements Runnable {


    public RunnableDispatcher2(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }

    public final int selector;

    public final Object obj;

    @Override
    public final void run() {
        switch (selector){
            case 0:
                // Case 0 calls runDeferred, which is separate from the runDeferredUpdate call
                // reached through ActionDispatcher case 0.
                PopIpProxyAddSelector.runDeferred((PopIpProxyAddSelector) this.obj);
                break;
            case 1:
                AppLovinFullscreenActivity$Internal.a((AppLovinFullscreenActivity) this.obj);
                break;
            case 2:
                q9_2.C((q9_2) this.obj);
                break;
            case 3:
                sg_2.q((sg_2) this.obj);
                break;
            case 4:
                AppEventsConversionsAPITransformerWebRequests$Internal.a((GraphRequest) this.obj);
                break;
            case 5:
                BaseFullscreenAd$play$2.c((BaseFullscreenAd) this.obj);
                break;
            case 6: {
                ObdeZaControlActivity activity = (ObdeZaControlActivity) this.obj;
                ServiceLocator.log("legacy record start.");
                // The log line is written before startAudioRecord, so it appears even if starting
                // throws.
                activity.startAudioRecord();
                break;
            }
            default:
                ((YunSubBuyFragment) this.obj).postOverlayLayout();
                break;
        }
    }
}
