/*
 * Click handler for the rename entry in a group popup: it closes the popup, then opens a
 * text-input dialog titled for renaming the current group. The group id and the dialog are handed
 * to a confirm listener, which handles the entered name.
 */
package app.callbacks2;

import android.view.View;
import android.widget.PopupWindow;

import com.ld.common.R;
import com.ld.obdeza.activity.BathPhoneActivity;
import com.ld.obdeza.view.CustomEditTextDialog;
import com.zyyoona7.popup.EasyPopup;

public final class GroupRenameClickListener implements View.OnClickListener {

    public final BathPhoneActivity holder;
    public final EasyPopup popup;

    public GroupRenameClickListener(BathPhoneActivity holder, EasyPopup popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.popup.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        BathPhoneActivity activity = this.holder;
        String title = activity.getString(R.string.group_rename);
        // Page id is read at click time, so the rename targets the group shown when the entry was
        // tapped.
        int groupId = activity.getPageId();
        CustomEditTextDialog dialog = new CustomEditTextDialog(activity);
        dialog.hintText = activity.getString(R.string.input_group_name);
        dialog.titleText = title;
        if (dialog.isShowing()) {
            return;
        }
        dialog.sureListener = new GroupRenameConfirmListener(activity, groupId, dialog);
        dialog.show();
    }
}
