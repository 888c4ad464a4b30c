// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/** dp / sp to px with the context's current display metrics, rounded to the nearest pixel. */
public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, int value) {
        return dp2px(context, (float) value);
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
