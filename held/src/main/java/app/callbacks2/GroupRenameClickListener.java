package app.callbacks2;

import android.view.View;
import android.widget.PopupWindow;

import com.ld.common.R$string;
import com.ld.obdeza.activity.BathPhoneActivity;
import com.ld.obdeza.activity.BathPhoneGroupActions;
import com.ld.obdeza.view.CustomEditTextDialog;
import com.zyyoona7.popup.EasyPopup;

/**
 * Opens a rename dialog for the current group after closing the menu popup.
 */
public final class GroupRenameClickListener implements View.OnClickListener {

    public final BathPhoneGroupActions holder;
    public final EasyPopup popup;

    public GroupRenameClickListener(BathPhoneGroupActions holder, EasyPopup popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Dismiss first so the popup does not stay on top of the dialog.
        PopupWindow popupWindow = this.popup.n;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        BathPhoneActivity activity = this.holder.this$0;
        String title = activity.getString(R$string.group_rename);
        // The group id is captured now, so a later change of the current group does not affect
        // this rename.
        int groupId = activity.currentGroupId;
        CustomEditTextDialog dialog = new CustomEditTextDialog(activity);
        dialog.hint = activity.getString(R$string.input_group_name);
        dialog.title = title;
        if (dialog.isShowing()) {
            return;
        }
        dialog.onConfirmListener = new GroupRenameConfirmListener(activity, groupId, dialog);
        dialog.show();
    }
}
