package app.dialog.tabs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.callback.MiscActionFunction;

import com.ld.obdeza.dialog.ModifySecurePasswordDialog;

/**
 * 修改密码键盘监听器
 * Modify password key listener
 */
public final class ModifyPasswordKeyListener implements DialogInterface.OnKeyListener {
    public final ModifySecurePasswordDialog dialog;

    public ModifyPasswordKeyListener(ModifySecurePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of a back press runs the callback, so one press runs it once.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            MiscActionFunction callback = this.dialog.getCallback();
            if (callback != null) {
                callback.invoke();
            }
        } else {
            int defaultValue = ModifySecurePasswordDialog.DEFAULT_VALUE;
            // 无操作 / No operation
        }

        // Always returns false, so the event is never consumed and the dialog's default back
        // handling still runs.
        return false;
    }
}
