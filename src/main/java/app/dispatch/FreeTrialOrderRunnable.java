/*
 * Runs the delayed free-trial claim-success step and holds no state.
 */
package app.dispatch;

import com.ld.obdeza.pop.PopFreeTrialOrder;

public final class FreeTrialOrderRunnable implements Runnable {

    @Override
    public final void run() {
        PopFreeTrialOrder.onClaimSuccessDelayed();
    }

}
