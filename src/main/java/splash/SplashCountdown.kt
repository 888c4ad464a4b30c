/*
 * Runs a five-second splash countdown on the ad's skip button, labelling it 5s down to 1s, and
 * invokes the ad's onEnd whenever the loop finishes, is cancelled or fails.
 */
package splash

import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import log.logWithTag

/**
 * 开屏页 5 秒倒计时 + 跳过按钮更新
 */
class SplashCountdown(
    private val splashAd2: LDIncSplashAd
) {

    suspend fun countdown(scope: CoroutineScope) {
        val ad = splashAd2
        val onEnd = ad.onEnd
        try {
            val maxSec = 5
            for (i in 0 until maxSec) {
                if (!scope.isActive) {
                    break
                }
                val skipView = ad.skipView
                skipView.text = skipView.context.getString(com.green.cloudphone.sdk.R.string.act_app_skip, "${maxSec - i}s")
                logWithTag(null, "当前秒数：" +  (maxSec - (i + 1)))
                // There is no delay after the 1s label, so the loop has four one-second waits in
                // all.
                if (i == maxSec - 1) {
                    break
                }
                delay(1000)
            }
        } catch (e: Exception) {
            // Cancellation thrown from delay is also caught here, and the finally block still runs
            // onEnd.
            e.printStackTrace()
        } finally {
            // 结束时回调
            onEnd.invoke()
        }
    }
}
