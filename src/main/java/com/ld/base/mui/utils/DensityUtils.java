package com.ld.base.mui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    /**
     * 系统的屏幕密度，类加载时读取
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private DensityUtils() {
    }

    /**
     * A null context falls back to the system metrics, so the result then ignores any density
     * override of the app's resources.
     */
    private static DisplayMetrics getDisplayMetrics(@Nullable Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(@Nullable Context context, int dp) {
        return (int) (getDisplayMetrics(context).density * dp + 0.5f);
    }

    /**
     * 同 {@link #dp2px(Context, int)}
     */
    public static int dpToPx(@Nullable Context context, int dp) {
        return dp2px(context, dp);
    }
}
