// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Rewrites the density of a {@link Resources} so that the design size in dp fills the screen:
 * density = screen px / design dp, with the font scale the system had kept.
 */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Adapts on the screen width against the configured design width. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        apply(resources, config.getScreenWidth(), config.getDesignWidthInDp());
    }

    /** Adapts on the screen height against {@code designSizeInDp}. */
    public static void autoConvertDensityBaseOnHeight(Resources resources, float designSizeInDp) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        apply(resources, config.getScreenHeight(), designSizeInDp);
    }

    private static void apply(Resources resources, int screenPx, float designDp) {
        if (resources == null || screenPx <= 0 || designDp <= 0f) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float density = screenPx / designDp;
        float fontScale = config.mInitDensity > 0f ? config.mInitScaledDensity / config.mInitDensity : 1f;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }

    /** Puts back the system's own density values. */
    static void restore(Resources resources) {
        if (resources == null) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = config.mInitDensity;
        metrics.densityDpi = config.mInitDensityDpi;
        metrics.scaledDensity = config.mInitScaledDensity;
    }
}
