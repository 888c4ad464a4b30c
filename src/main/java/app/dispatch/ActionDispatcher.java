/*
 * One Runnable type stands in for nine different deferred actions, each bound to a single captured
 * object and chosen by selector when the object is built. run() casts obj to the type its branch
 * needs, so whoever creates it must pair each selector with an object of the matching class. Any
 * selector below 0 or above 7 takes the default branch. Case 5 is the only branch with logic of
 * its own.
 */
package app.dispatch;

import android.webkit.ValueCallback;

import com.applovin.impl.q9_2;
import com.applovin.impl.sg_2;
import com.ld.mediation.LDConsentManager;
import com.ld.smile.internal.LDCallback1;
import com.ld.web.ui.WebActivity;
import com.ld.obdeza.pop.PopIpProxyAddSelector;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import app.bootstrap.ToastUtils2;
import app.log.ServiceLocator;

public final class ActionDispatcher implements Runnable {


    public ActionDispatcher(Object obj, int selector) {
        this.obj = obj; this.selector = selector;
    }

    public final int selector;

    public final Object obj;


    @Override
    public final void run() {
        switch (selector) {
            case 0:
                PopIpProxyAddSelector.runDeferredUpdate((PopIpProxyAddSelector) this.obj);
                break;
            case 1:
                q9_2.B((q9_2) this.obj);
                break;
            case 2:
                com.applovin.impl.sdk.j_2.m((com.applovin.impl.sdk.j_2) this.obj);
                break;
            case 3:
                sg_2.t((sg_2) this.obj);
                break;
            case 4:
                LDConsentManager.notifyActivityMissing((LDCallback1) this.obj);
                break;
            case 5: {
                WebActivity activity = (WebActivity) this.obj;
                ServiceLocator.log("web file chooser permission denied");
                // Passing null to a pending file-chooser callback reports to the WebView that no
                // file was picked. Clearing the field afterwards keeps a later denial from
                // answering the same callback twice.
                ValueCallback callback = activity.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                    activity.filePathCallback = null;
                }
                // The toast appears even when no callback was pending.
                ToastUtils2.show("Permission denied");
                break;
            }
            case 6:
                CommonInitAwaitingGetHeaderBiddingToken.b((CommonInitAwaitingGetHeaderBiddingToken) this.obj);
                break;
            case 7:
                BaseFullscreenAd$play$2.a((BaseFullscreenAd) this.obj);
                break;
            default:
                MRAIDPresenter.f((MRAIDPresenter) this.obj);
                break;
        }
    }
}
