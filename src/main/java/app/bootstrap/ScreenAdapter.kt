package app.bootstrap

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import app.AutoSizeCheckLogger
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig

/**
 * Screen and density adaptation for AutoSize.
 *
 *  1. Decides landscape from the current [Configuration] (`orientation` or
 *     `width > height`).
 *  2. Sets the configured `screenWidth`/`screenHeight` to match that
 *     orientation, so autosize's density math scales the right axis.
 *  3. On landscape runs `autoConvertDensityBaseOnHeight(resources, W_dp)`
 *     with the design width in dp; otherwise the global conversion is used.
 *
 * [adapt] is safe to call repeatedly; [callback] is only notified when the
 * (activity class, orientation) pair differs from the previous call.
 */
object ScreenAdapter {

    /**
     * Last orientation `adapt()` resolved to, as (activity class, isLandscape).
     */
    @JvmField var lastAdapted: Pair<String, Boolean>? = null

    /**
     * Notified with (activity, isLandscape, density) when an `adapt` call
     * resolved a different activity/orientation than the previous one.
     */
    @JvmField @Volatile var callback: AutoSizeCheckLogger? = null

    @JvmStatic
    fun adapt(activity: Activity, resources: Resources) {
        val autoSizeConfig = AutoSizeConfig.getInstance()
        val display = resources.displayMetrics
        // Landscape if either the configuration says so or the pixel width exceeds the height, so
        // a stale orientation flag alone does not force portrait.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                display.widthPixels > display.heightPixels
        // Width takes the longer edge in landscape and the shorter in portrait, e.g. 1080x2340
        // gives 2340 wide in landscape and 1080 in portrait.
        autoSizeConfig.screenWidth =
            if (isLandscape) maxOf(display.widthPixels, display.heightPixels)
            else minOf(display.widthPixels, display.heightPixels)
        autoSizeConfig.screenHeight =
            if (isLandscape) minOf(display.widthPixels, display.heightPixels)
            else maxOf(display.widthPixels, display.heightPixels)
        val designWidthDp = autoSizeConfig.designWidthInDp.toFloat()
        // A zero or negative design width falls back to the global conversion instead of scaling
        // by height.
        if (isLandscape && designWidthDp > 0f) {
            AutoSizeCompat.autoConvertDensityBaseOnHeight(resources, designWidthDp)
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        }
        // The callback is skipped when both the activity class name and the orientation match the
        // previous call; density changes alone never notify.
        val resolved = activity.javaClass.name to isLandscape
        if (resolved == lastAdapted) return
        // Updated before the callback runs, so a throwing callback is not retried on the next call
        // with the same pair.
        lastAdapted = resolved
        // Swallow callback faults so logger wiring can never break the app.
        runCatching {
            callback?.invoke(activity, isLandscape, resources.displayMetrics.density)
        }
    }

    /** True once the app's smallest edge reaches 600dp. */
    @JvmStatic
    fun isTablet(resources: Resources): Boolean {
        val dm = resources.displayMetrics
        // Pixels divided by density gives dp, e.g. 1600 px at density 2.0 is 800dp, which counts
        // as a tablet.
        val smallestWidthDp = minOf(dm.widthPixels, dm.heightPixels) / dm.density
        return smallestWidthDp >= 600f
    }
}
