/*
 * Dispatches five callbacks on kind. They cover a WelfareFragment delegate, a loading popup from
 * PopFreeTrialOrder for a Context target, two dp-to-pixel sizes, and a guarded stop of a sync
 * preview. Any kind above 3 falls to the AccountAddItemAdapter branch.
 */
package app.callback;

import android.content.Context;

import app.callback2.AndroidVersionAdapter;
import app.account.list.AccountAddItemAdapter;
import app.sync.preview.SyncReportAction;

import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.pop.PopFreeTrialOrder;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;
import com.ld.obdeza.sync.SyncOperationSdkBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class PopupActionFunction implements Function0 {

    public final int kind;
    public final Object target;

    public PopupActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.ldShopDelegateOf((WelfareFragment) target);
            case 1:
                return PopFreeTrialOrder.createLoadingPopup((Context) target);
            case 2:
                return invoke((AndroidVersionAdapter) target);
            case 3:
                return invoke((SyncOperationPreviewEventController) target);
            default:
                return invoke((AccountAddItemAdapter) target);
        }
    }

    private static int invoke(AndroidVersionAdapter adapter) {
        return AutoSizeUtils.dp2px(adapter.getContext(), 0.5F);
    }

    private static Unit invoke(SyncOperationPreviewEventController controller) {
        // Runs only for an active controller that is not already waiting. Setting waiting first
        // turns a repeated call into a no-op.
        if (controller.isActive() && !controller.getWaiting()) {
            controller.setWaiting(true);
            // finished is read once. When it is false, lastEvent is recorded as user_initiated
            // before the stop.
            boolean finished = controller.finished;
            if (!finished) {
                controller.lastEvent = "user_initiated";
            }

            // Stop the preview only once, and only while it has not finished
            if (!controller.getMuted() && !finished) {
                controller.setMuted(true);
                // stopPreview receives the session id and a SyncReportAction bound to this
                // controller.
                String sessionId = controller.getSession().getSessionId();
                SyncOperationSdkBridge.INSTANCE.stopPreview(sessionId, new SyncReportAction(controller));
            }
        }

        return Unit.INSTANCE;
    }

    private static float invoke(AccountAddItemAdapter adapter) {
        // Returns Float. For example, 10 dp at density 2 gives 20 px, widened to 20.0.
        return AutoSizeUtils.dp2px(adapter.getContext(), 10.0F);
    }
}
