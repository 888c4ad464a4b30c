/*
 * Handles clicks for six unrelated screens, with kind choosing the branch and the stored target
 * cast to that branch's type. Most branches forward to a method on the target. The quality-dialog
 * branch notifies a listener before dismissing, the left-dialog branch flips a virtual-key flag,
 * and the default branch acts only in bind mode.
 */
package app.listener;

import android.view.View;

import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.ui.QualityDialogFragment;
import com.ld.common.ui.view.MachineRoomSelectView;
import com.ld.obdeza.activity.AddDeviceActivity;
import com.ld.obdeza.activity.IpProxyBatchOperationActivity;
import com.ld.obdeza.bean.OperationMode;
import com.ld.obdeza.view.NewPhoneLeftDialog;

import app.caldevel.PopupDragController;
import app.mine.listener.ActionLambda;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                QualityDialogFragment qualityDialogFragment = (QualityDialogFragment) obj;
                // The listener is optional: when it is null the dialog is only dismissed;
                // otherwise it receives 2 before the dismiss.
                kotlin.jvm.functions.Function1<Integer, kotlin.Unit> actionLambda = qualityDialogFragment.getListener();
                if (actionLambda != null) {
                    actionLambda.invoke(2);
                }
                qualityDialogFragment.dismiss();
                return;
            case 1:
                NewPhoneLeftDialog newPhoneLeftDialog = (NewPhoneLeftDialog) obj;
                // The label is picked from the flag before it flips. Tracing from false: the text
                // becomes hide_virtual_key and the flag true; the next click sets show_virtual_key
                // and false again.
                if (!newPhoneLeftDialog.isVirtualKeyHidden) {
                    newPhoneLeftDialog.keyboardView.setText(newPhoneLeftDialog.getString(R.string.hide_virtual_key));
                } else {
                    newPhoneLeftDialog.keyboardView.setText(newPhoneLeftDialog.getString(R.string.show_virtual_key));
                }
                newPhoneLeftDialog.isVirtualKeyHidden = !newPhoneLeftDialog.isVirtualKeyHidden;
                return;
            case 2:
                MachineRoomSelectView.onInflateViewClick((MachineRoomSelectView) obj, view);
                return;
            case 3:
                ((PopupDragController) obj).hideWithAnimation();
                return;
            case 4:
                ((AddDeviceActivity) obj).onViewClicked(view);
                return;
            default:
                IpProxyBatchOperationActivity ipProxyBatchOperationActivity = (IpProxyBatchOperationActivity) obj;
                int defaultIndex = IpProxyBatchOperationActivity.DEFAULT_INDEX;
                // Only BIND mode opens device selection, passing TRUE; in every other mode the
                // click does nothing.
                if (ipProxyBatchOperationActivity.getMode() == OperationMode.BIND) {
                    LauncherArouterHelper.launcherNormalSelectDevice(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
