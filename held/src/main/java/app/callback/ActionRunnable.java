/*
 * Runs one deferred action picked by an integer kind, with a target object captured at
 * construction. run switches on kind, casts the target to the class that kind expects and passes
 * it to one static method of that class. Kinds 0 to 10 each map to a single call. Any other kind
 * treats the target as a Context and starts a background sync task. If the target's class does not
 * match its kind, the cast throws ClassCastException when run is called, not at construction.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;

import app.dispatch.SyncGridConfirmAction;

import com.applovin.impl.sg_2;
import com.applovin.impl.x9_2;
import com.facebook.appevents.UserDataStore;
import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity;
import com.ld.obdeza.pop.PopLeftDialog;
import com.ld.obdeza.pop.PopPreview;
import com.linecorp.linesdk.dialog.SendMessageDialog;
import com.vungle.ads.BaseAd;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable {
    /**
     * Fixed per instance, so one runnable always does the same action; negative values and values
     * above 10 reach the default branch.
     */
    public final int kind;
    /**
     * The class required depends on kind; for kind 6 it is a Bundle handed to a static method
     * rather than an object with a handler of its own.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WelfareFragment.checkExposureAction((WelfareFragment) this.target);
                break;
            case 1:
                PopLeftDialog.restartDevice((PopLeftDialog) this.target);
                break;
            case 2:
                PopPreview.launchChangeDevice((PopPreview) this.target);
                break;
            case 3:
                com.applovin.impl.sdk.j_2.i((com.applovin.impl.sdk.j_2) this.target);
                break;
            case 4:
                sg_2.l((sg_2) this.target);
                break;
            case 5:
                x9_2.C((x9_2) this.target);
                break;
            case 6:
                UserDataStore.a((Bundle) this.target);
                break;
            case 7:
                BaseAd.b((BaseAd) this.target);
                break;
            case 8:
                MRAIDPresenter.e((MRAIDPresenter) this.target);
                break;
            case 9:
                SendMessageDialog.c((SendMessageDialog) this.target);
                break;
            case 10:
                IpProxyBatchUnbindDeviceActivity activity = (IpProxyBatchUnbindDeviceActivity) this.target;
                String proxyId = activity.proxyId;
                // A missing proxy id skips the reload entirely, so no bound devices are fetched.
                if (proxyId != null) {
                    activity.getViewModel().loadBindDevices(proxyId);
                    break;
                }
                break;
            default:
                Context context = (Context) this.target;
                // A new executor is built on each run, with core size 0, at most one thread and
                // zero keep-alive, so the task runs off the calling thread and the worker may exit
                // once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue()).execute(new SyncGridConfirmAction(context, 5));
                break;
        }
    }
}
