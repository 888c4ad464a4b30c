/*
 * Defers a no-argument action on a stored target as a Runnable. Selectors 0 to 2 hand the target
 * to a static handler, and any other value runs the control activity's restart sequence inline.
 */
package app.dispatch;

import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.pop.PopIpProxyDeleteConfirm;

import event.EventCenter;
import app.devicelist.CloudPlayViewModel;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The target comes before the selector here, the reverse of the three-argument Runnables in
     * this package.
     */
    public IndexedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopIpProxyDeleteConfirm.runConfirm((PopIpProxyDeleteConfirm) target);
                break;
            case 1:
                com.alibaba.pdns.manager.BaseDnsManager.triggerHealthCheck((com.alibaba.pdns.manager.BaseDnsManager) target);
                break;
            case 2:
                com.applovin.impl.adview.a_2.k((com.applovin.impl.adview.a_2) target);
                break;
            default:
                // show the restarting toast, post event 28 and close the control screen
                ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) target;
                int i = ObdeZaControlActivity.keyboardHeight;
                obdeZaControlActivity.showToastRes(R.string.restarting);
                // The event's payload is the view model's frame count, which is read before finish
                // is called.
                EventCenter.getInstance().post(28, obdeZaControlActivity.getViewModel().frameCount);
                obdeZaControlActivity.finish();
                break;
        }
    }
}
