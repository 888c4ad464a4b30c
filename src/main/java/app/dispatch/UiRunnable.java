/*
 * Runnable that performs one deferred call selected by kind. Kinds 0 and 1 call openCloudDisk on
 * the left dialog and launchMulOperation on the preview popup. Kinds 2 through 7 pass the target
 * to static methods of classes under com.applovin and com.vungle. Any other kind re-syncs the main
 * activity's tab selection. The target must be the class its kind casts to, or run throws
 * ClassCastException.
 */
package app.dispatch;

import com.applovin.impl.mg_2;
import com.applovin.impl.q9_2;
import com.applovin.impl.sg_2;
import com.applovin.impl.xm_2;
import com.ld.obdeza.pop.PopLeftDialog;
import com.ld.obdeza.pop.PopPreview;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class UiRunnable implements Runnable {
    /**
     * Fixed per instance; negative values and values above 7 all reach the default branch.
     */
    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.ld.obdeza.pop.PopLeftDialog.openCloudDisk(
                    (com.ld.obdeza.pop.PopLeftDialog) this.target);
                break;
            case 1:
                com.ld.obdeza.pop.PopPreview.launchMulOperation(
                    (com.ld.obdeza.pop.PopPreview) this.target);
                break;
            case 2:
                mg_2.a((mg_2) this.target);
                break;
            case 3:
                com.applovin.impl.q9_2.A((com.applovin.impl.q9_2) this.target);
                break;
            case 4:
                sg_2.o((sg_2) this.target);
                break;
            case 5:
                xm_2.h((xm_2) this.target);
                break;
            case 6:
                BaseFullscreenAd$play$2.e(
                    (BaseFullscreenAd) this.target);
                break;
            case 7:
                MRAIDPresenter.h((MRAIDPresenter) this.target);
                break;
            default:
                // In the default branch the target has to be a MainActivity, whatever the kind
                // value was.
                MainActivity activity = (MainActivity) this.target;
                int i = MainActivity.INITIAL_INDEX;
                activity.syncTabSelection();
                break;
        }
    }
}
