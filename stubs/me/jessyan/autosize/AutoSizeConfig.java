// Stand-in for AndroidAutoSize (me.jessyan.autosize), written for this project from its callers.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Process-wide adaptation settings: the design size in dp and the screen size in px that the
 * density is computed from. The system's own density values are recorded when it is first used,
 * so adaptation can be undone.
 */
public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    /** Design width in dp the layouts are drawn for; no manifest value is read, so 360 by default. */
    private int mDesignWidthInDp = 360;
    /** Design height in dp, used when adapting on the height. */
    private int mDesignHeightInDp = 640;
    private int mScreenWidth;
    private int mScreenHeight;

    final float mInitDensity;
    final int mInitDensityDpi;
    final float mInitScaledDensity;

    private AutoSizeConfig() {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        mInitDensity = system.density;
        mInitDensityDpi = system.densityDpi;
        mInitScaledDensity = system.scaledDensity;
        mScreenWidth = system.widthPixels;
        mScreenHeight = system.heightPixels;
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        if (screenWidth > 0) mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        if (screenHeight > 0) mScreenHeight = screenHeight;
    }
}
