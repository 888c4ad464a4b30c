package app.dispatch;

import com.ld.pay.ui.pop.PopSecurityTips;
import com.ld.obdeza.pop.PopIpProxyEdit;
import com.qiyukf.yx;

import app.reward2.RewardPageTracker;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class IndexedTargetRunnable implements Runnable {
    /**
     * The target's class must match kind, or run throws ClassCastException.
     */
    public final Object target;

    public final int kind;

    public IndexedTargetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopIpProxyEdit.runEdit((PopIpProxyEdit) target);
                break;
            case 1:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                break;
            case 2:
                ((yx) target).e();
                break;
            case 3:
                RewardPageTracker rewardPageTracker = (RewardPageTracker) target;
                // The flag is cleared before reporting, so reportExposure can schedule again.
                rewardPageTracker.setScheduled(false);
                rewardPageTracker.reportExposure();
                break;
            case 6:
                // Retry of RewardPageTracker.attach while its list is not yet laid out.
                ((RewardPageTracker) target).attach();
                break;
            // Any other selector expects a PopSecurityTips target.
            default:
                PopSecurityTips.invokeLeftAction((PopSecurityTips) target);
                break;
        }
    }
}
