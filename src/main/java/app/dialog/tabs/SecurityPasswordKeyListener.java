package app.dialog.tabs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ld.obdeza.dialog.SecurityPasswordDialog;

/**
 * 安全密码键盘监听器
 * Security password key listener
 */
public final class SecurityPasswordKeyListener implements DialogInterface.OnKeyListener {
    public final SecurityPasswordDialog dialog;

    public SecurityPasswordKeyListener(SecurityPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the up event invokes the callback, so one back press invokes it once.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Function0<Unit> callback = this.dialog.getOnBack();
            if (callback != null) {
                callback.invoke();
            }
        } else {
            int defaultCode = SecurityPasswordDialog.DEFAULT_CODE;
            // 无操作 / No operation
        }

        // Always returns false, so default back handling such as dismissing still follows.
        return false;
    }
}
