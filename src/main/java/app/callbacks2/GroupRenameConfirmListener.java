package app.callbacks2;

import android.text.TextUtils;

import com.ld.common.R;
import com.ld.obdeza.activity.BathPhoneActivity;
import com.ld.obdeza.view.CustomEditTextDialog;

import app.bootstrap.ToastUtils2;

/**
 * Confirm of the group rename dialog: an empty name is refused with the input prompt; otherwise the
 * dialog closes and the group captured when the dialog opened is renamed. The reply arrives on the
 * view model's changeGroupState, which closes the page.
 */
public final class GroupRenameConfirmListener implements CustomEditTextDialog.SureListener {

    public final BathPhoneActivity activity;
    public final int groupId;
    public final CustomEditTextDialog dialog;

    public GroupRenameConfirmListener(BathPhoneActivity activity, int groupId, CustomEditTextDialog dialog) {
        this.activity = activity;
        this.groupId = groupId;
        this.dialog = dialog;
    }

    @Override
    public final void click(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showMessage(activity.getString(R.string.input_group_name));
            return;
        }
        dialog.cancel();
        activity.getMViewModel().renameGroup(groupId, content);
    }
}
