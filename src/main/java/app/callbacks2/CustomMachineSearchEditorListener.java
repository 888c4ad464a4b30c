/*
 * Editor-action listener for the custom machine search field that starts the activity's game
 * search when the keyboard's search action fires.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ld.obdeza.activity.CustomMachineSearchActivity;

public final class CustomMachineSearchEditorListener implements TextView.OnEditorActionListener {
    public final CustomMachineSearchActivity activity;

    public CustomMachineSearchEditorListener(final CustomMachineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        final int default_FLAG = CustomMachineSearchActivity.DEFAULT_FLAG;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (n == 3) {
            this.activity.searchGames();
            // Returning true marks the action consumed, so the framework does not also run its
            // default handling.
            return true;
        }
        // Any other action is left to the framework's default handling for that action.
        return false;
    }
}
