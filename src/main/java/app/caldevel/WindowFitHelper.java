package app.caldevel;

import android.view.WindowManager;

// Lets the window fit no system inset types.
public final class WindowFitHelper {
    public static void clearFitInsetsTypes(WindowManager.LayoutParams layoutParams) {
        // Zero means no inset types, so the window is laid out without fitting around system bars.
        layoutParams.setFitInsetsTypes(0);
    }
}
