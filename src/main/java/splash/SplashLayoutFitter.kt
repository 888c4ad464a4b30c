/*
 * Sizes the splash image for a 9:16 (width:height) picture and gives any leftover screen height to
 * the logo area, using the screen size passed in and the logo container's current height. All the
 * work happens in run. Each case rewrites the image's MarginLayoutParams, and only the tall-screen
 * case goes on to size the logo.
 */
package splash

import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import log.logBusiness
import log.logWithTag
import ext.hideView

/**
 * 根据实际屏幕尺寸调整开屏 Logo 和图片视图的布局参数
 */
class SplashLayoutFitter(
    private val splashAd: LDIncSplashAd,
    private val screenWidth: Int,
    private val screenHeight: Int
) : Runnable {

    override fun run() {
        val ad = splashAd
        val splashImageBuilder = ad.splashImg
        val logoContainer = ad.logoContainer
        val logoHeight = logoContainer.height
        logoHeight.let {
            // 按 9:16 计算图片高度，剩余高度留给 Logo
            val height16_9 = screenWidth * 16 / 9
            val marginHeight = screenHeight - height16_9
            val actLayoutParams: android.view.ViewGroup.MarginLayoutParams
            logWithTag(null, "w:$screenWidth, h:$screenHeight, ch：$height16_9, spanHeight:$marginHeight, logo-mh：$logoHeight")
            when {
                marginHeight == 0 -> {
                    // 完美9:16，隐藏Logo，图片铺满
                    logBusiness("完美9:16屏幕, 全填满")
                    hideView(logoContainer)
                    actLayoutParams = splashImageBuilder.layoutParams as android.view.ViewGroup.MarginLayoutParams
                    actLayoutParams.width = -1 // ViewGroup.LayoutParams.MATCH_PARENT
                    actLayoutParams.height = -1
                    splashImageBuilder.layoutParams = actLayoutParams
                    // Returning from let skips the logo sizing below; -1 means MATCH_PARENT in
                    // both directions.
                    return@let
                }
                marginHeight < 0 -> {
                    // 小屏，高度小于9:16
                    logBusiness("小屏, 高度小于9:16")
                    if (screenWidth > screenHeight) {
                        // Landscape case: a 1920×1080 screen needs a height of 3413, so the image
                        // is narrowed to 1080 × 9 / 16 = 607 wide at full height.
                        val width16_9 = screenHeight * 9 / 16
                        actLayoutParams = splashImageBuilder.layoutParams as android.view.ViewGroup.MarginLayoutParams
                        actLayoutParams.width = width16_9
                        actLayoutParams.height = screenHeight
                        splashImageBuilder.layoutParams = actLayoutParams
                        return@let
                    }
                    // 否则是竖屏
                    actLayoutParams = splashImageBuilder.layoutParams as android.view.ViewGroup.MarginLayoutParams
                    // A portrait screen that is too short, e.g. 1080×1800, keeps full width with
                    // the height clipped to the screen's 1800.
                    actLayoutParams.width = -1
                    actLayoutParams.height = screenHeight
                    splashImageBuilder.layoutParams = actLayoutParams
                    return@let
                }
                else -> {
                    // 大屏
                    logBusiness("大屏, 高度大于9:16")
                    actLayoutParams = splashImageBuilder.layoutParams as android.view.ViewGroup.MarginLayoutParams
                    actLayoutParams.width = -1
                    actLayoutParams.height = height16_9
                    splashImageBuilder.layoutParams = actLayoutParams
                }
            }
            // 剩余高度大于 Logo 高度时，Logo 区域填满剩余高度
            if (marginHeight > logoHeight) {
                val actLayoutParamsHp = logoContainer.layoutParams as android.view.ViewGroup.MarginLayoutParams
                actLayoutParamsHp.width = -1
                actLayoutParamsHp.height = marginHeight
                logoContainer.layoutParams = actLayoutParamsHp
            }
        }
    }
}
