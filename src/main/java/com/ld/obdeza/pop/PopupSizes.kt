/*
 * Computes a popup's pixel size and corner radius: a fixed 280dp width, and a height that scales
 * that width by the screen's height-to-width ratio in the current orientation, never above 498dp,
 * with 20dp corners.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.blankj.utilcode.util.ScreenUtils
import me.jessyan.autosize.utils.AutoSizeUtils

object PopupSizes {
    
    data class Spec(val width: Int, val height: Int, val corners: Int)

    fun calculateSpec(context: Context): Spec {
        var screenWidth = ScreenUtils.getAppScreenWidth()
        var screenHeight = ScreenUtils.getAppScreenHeight()
        val isPortrait = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        
        val originalWidth = AutoSizeUtils.dp2px(context, 280f)
        val originalHeight = AutoSizeUtils.dp2px(context, 498f)
        
        // Width is the short side in portrait and the long side in landscape
        if (if (isPortrait) screenWidth > screenHeight else screenHeight > screenWidth) {
            val swap = screenWidth
            screenWidth = screenHeight
            screenHeight = swap
        }
        
        // Follow the screen's aspect ratio, capped at the maximum height
        val finalHeight = (originalWidth / (screenWidth.toFloat() / screenHeight)).toInt()
        
        /**
         * Example, if 280dp and 498dp convert to 840 and 1494 px: a 1080x2340 portrait screen
         * gives 840 / (1080/2340) = 1820, capped to 1494; the same screen in landscape (2340x1080)
         * gives 387, which is kept.
         */
        val height = if (finalHeight <= originalHeight) finalHeight else originalHeight
        val corners = AutoSizeUtils.dp2px(context, 20f)
        
        return Spec(originalWidth, height, corners)
    }
}
