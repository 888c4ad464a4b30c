/*
 * Handles clicks for six lifecycle-bound screens and popups, with kind choosing which owner type
 * to cast and which action to run. Kinds 0 to 4 are explicit, and any other value goes to the home
 * trial click. Holding the owner as a LifecycleOwner lets activities, fragments and popups share
 * one field, but the cast still has to match the kind.
 */
package app.dispatch;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.pay.ui.pop.CustomAmountPop;
import com.ld.share.view.PopWelfareShare;
import com.ld.obdeza.activity.DeviceTransferActivity;
import com.ld.obdeza.activity.SyncOperationActivity;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopIpProxyCountry;
import com.ld.obdeza.pop.SyncGridViewPopup;
import app.device2.DeviceSyncTracker;
import app.safety.ActionHandler;

public final class ClickActionHandler implements View.OnClickListener {

    public final int kind;
    public final LifecycleOwner owner;

    public ClickActionHandler(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopIpProxyCountry.onCancelClick((PopIpProxyCountry) owner, view);
                break;
            case 1:
                PopWelfareShare.onCloseClick((PopWelfareShare) owner, view);
                break;
            case 2:
                {
                    BaseActivity activity = (DeviceTransferActivity) owner;
                    activity.onBackPressed();
                    break;
                }
            case 3:
                {
                    SyncOperationActivity activity = (SyncOperationActivity) owner;
                    // The view report is sent before the popup opens, so it is counted even if the
                    // popup is then dismissed without a choice.
                    DeviceSyncTracker.INSTANCE.reportSyncView("layout");
                    // The activity's current grid value becomes the popup's span count, so the
                    // popup starts from the setting already in use.
                    int spanCount = activity.getGridConfig().value;
                    // This handler, bound to the same activity with kind 2, is given to the popup
                    // as its callback.
                    ActionHandler handler = new ActionHandler(activity, 2);
                    SyncGridViewPopup.Companion.show(activity, spanCount, handler);
                    break;
                }
            case 4:
                CustomAmountPop.onConfirmClick((CustomAmountPop) owner, view);
                break;
            default:
                HomeFragment.onTrialClick((HomeFragment) owner, view);
                break;
        }
    }

}
