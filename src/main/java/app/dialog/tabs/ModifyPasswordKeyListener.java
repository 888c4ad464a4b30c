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
        // The key action is not checked, so the callback may run for both key-down and key-up of
        // one back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
