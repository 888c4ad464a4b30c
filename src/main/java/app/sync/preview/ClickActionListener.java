/*
 * Click listener that runs a stored Function0 when its view is clicked; the mode given at
 * construction only decides whether a null action is tolerated.
 */
package app.sync.preview;

import android.view.View;

import com.ld.obdeza.activity.IpProxyRenewActivity;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public ClickActionListener(int i, Function0 function) {
        mode = i;
        action = function;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function0 action = this.action;
        // Modes 0 and 1 check for null before invoking, so a listener built without an action
        // simply ignores clicks.
        switch (mode) {
            case 0:
                if (action != null) {
                    action.invoke();
                }
                return;
            case 1:
                if (action != null) {
                    action.invoke();
                }
                return;
            // Any other mode invokes the action with no null check, so such a listener must be
            // built with a non-null action or the click throws NullPointerException.
            default:
                {
                    int value = IpProxyRenewActivity.ZERO;
                    action.invoke();
                    return;
                }
        }
    }
}
