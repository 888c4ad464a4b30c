/*
 * Relays every string emitted by a LiveData to PasswordManagementActivity.updateStateUI. Each call
 * is tagged with the position fixed at construction.
 */
package app.mine.listener;

import androidx.lifecycle.Observer;

import com.ld.mine.activity.PasswordManagementActivity;

/**
 * Observer that forwards each emitted value to the activity's state UI.
 */
public final class PasswordChangeObserver implements Observer<String> {

    private final PasswordManagementActivity activity;
    private final int position;

    public PasswordChangeObserver(PasswordManagementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(String value) {
        String type = value;
        // The value is passed through unchanged, null included. The position tells the activity
        // which entry to update.
        activity.updateStateUI(position, type);
    }
}
