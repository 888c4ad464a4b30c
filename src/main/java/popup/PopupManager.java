package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the simple message dialogs it showed, so they can all be closed at once (e.g. when the
 * screen they belong to goes away).
 */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private final List<Dialog> shown = new ArrayList<>();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    /** Shows a dialog with the title and message over the activity; a finishing activity shows none. */
    public void show(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> shown.remove(dialog));
        shown.add(dialog);
        dialog.show();
    }

    /** Closes every dialog shown here that is still open. */
    public void cancelAll() {
        for (Dialog dialog : new ArrayList<>(shown)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        shown.clear();
    }
}
