/*
 * Runnable with no target whose kind picks a static call: 0 notifies PopIpProxyConfirmOrder of pay
 * status, and any other value runs the in-app purchase tracker's initialization step.
 */
package app.dispatch;

import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.ld.obdeza.pop.PopIpProxyConfirmOrder;

public final class StaticRunnable implements Runnable {
    public final int kind;

    public StaticRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopIpProxyConfirmOrder.notifyPayStatus();
                break;
            default:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                break;
        }
    }
}
