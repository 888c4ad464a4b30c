// Stand-in for UIUtil (net.lucode.hackware.magicindicator.buildins), written for this project from its callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Size helpers used when drawing indicators. */
public final class UIUtil {
    private UIUtil() {
    }

    /** Converts density-independent pixels to whole pixels, rounded to the nearest. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
