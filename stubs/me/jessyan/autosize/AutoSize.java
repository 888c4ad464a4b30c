// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize;

import android.app.Activity;

/** Entry point for per-activity adaptation. */
public final class AutoSize {
    private AutoSize() {
    }

    /** Undoes adaptation for the activity, so its resources use the system density again. */
    public static void cancelAdapt(Activity activity) {
        if (activity == null) return;
        AutoSizeCompat.restore(activity.getResources());
    }
}
