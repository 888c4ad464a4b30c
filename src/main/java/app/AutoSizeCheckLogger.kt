package app

import android.app.Activity

/**
 * 屏幕适配检查回调：ScreenAdapter 在页面或横竖屏变化后通知一次，带上适配后的 density，供排查适配问题时记录日志。
 */
fun interface AutoSizeCheckLogger {
    operator fun invoke(activity: Activity, isLandscape: Boolean, density: Float)
}
