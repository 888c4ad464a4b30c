/*
 * Routes a view click to one of four handlers by kind, casting the stored target to the type that
 * handler expects. The handlers dismiss a screen-size dialog, forward to a card-float send item,
 * back out of the transfer history screen, or report a "cancel" notification-permission event.
 */
package app.listener;

import android.view.View;

import com.ld.common.ui.DeviceScreenSizeDialogFragment;
import com.ld.obdeza.activity.TransferHistoryActivity;
import com.brireria.cloudphonenet.task.ConfPopManager;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardFloatSendMessage;

import app.device2.LoginTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DeviceScreenSizeDialogFragment screenSizeDialog = (DeviceScreenSizeDialogFragment) obj;
                int defaultFlag = DeviceScreenSizeDialogFragment.defaultFlag;
                screenSizeDialog.dismiss();
                return;
            case 1:
                // The clicked view is passed along with the item to the static method a.
                MsgViewHolderCardFloatSendMessage.CardFloatButtonSendItemView.a((MsgViewHolderCardFloatSendMessage.CardFloatButtonSendItemView) obj, view);
                return;
            case 2:
                TransferHistoryActivity transferHistoryActivity = (TransferHistoryActivity) obj;
                int defaultValue = TransferHistoryActivity.defaultValue;
                // Behaves like the system back button, so whatever the activity does on back also
                // happens here.
                transferHistoryActivity.onBackPressed();
                return;
            default:
                ConfPopManager confPopManager = (ConfPopManager) obj;
                // Sends the label "cancel" together with the state ConfPopManager reports for the
                // notification permission.
                LoginTracker.reportNotificationPermission("cancel", confPopManager.notificationPermissionState());
                return;
        }
    }
}
