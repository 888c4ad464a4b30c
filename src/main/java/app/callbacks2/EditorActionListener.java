/*
 * Hides the soft keyboard when the editor reports the done action and marks the event handled.
 * Every other action returns false, so the field's default handling still runs.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ld.obdeza.activity.IpProxyAddActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final IpProxyAddActivity activity;

    public EditorActionListener(IpProxyAddActivity ipProxyAddActivity) {
        this.activity = ipProxyAddActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int i = IpProxyAddActivity.defaultIndex;
        // 6 is the value of EditorInfo.IME_ACTION_DONE. The KeyEvent is never inspected, so only
        // the action id decides the outcome.
        if (actionId != 6) {
            return false;
        }
        KeyboardUtils.hideSoftInput(this.activity);
        return true;
    }
}
