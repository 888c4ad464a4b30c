/*
 * Runs one of three deferred calls picked by kind: 0 renews through PopBuyRenew, 1 passes the
 * target to ActivityHandler, and any other value passes it to the adview class; the target must be
 * the class its kind expects.
 */
package app.dispatch;

import com.adjust.sdk.ActivityHandler;
import com.ld.obdeza.pop.PopBuyRenew;

public final class ShutdownRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShutdownRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopBuyRenew.runRenew((PopBuyRenew) this.target);
                break;
            case 1:
                ActivityHandler.b((ActivityHandler) this.target);
                break;
            default:
                com.applovin.impl.adview.a_2.m(
                    (com.applovin.impl.adview.a_2) this.target);
                break;
        }
    }
}
