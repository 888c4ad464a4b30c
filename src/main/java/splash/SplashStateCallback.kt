/*
 * Reacts to watch events for the splash card once a link has been opened. A click with isReShow
 * hides the splash and ends it. A click with isViewReShow stops the countdown and shows the card
 * again, or ends instead when no card data has been set.
 */
package splash

import androidx.lifecycle.LifecycleOwner
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import log.logBusiness
import ext.hideView

/**
 * 开屏卡片状态回调，处理隐藏与重渲染
 */
class SplashStateCallback(
    private val splashAd: LDIncSplashAd,
    private val lifecycleOwner: LifecycleOwner
) : (LDIncSplashAd.WatchBean) -> Unit {

    override fun invoke(watchBean: LDIncSplashAd.WatchBean) {
        val ad = splashAd
        val onEnd = ad.onEnd
        // Events that arrive before a link is opened are ignored, and null flags count as false.
        if (!ad.linkOpened) return

        when {
            watchBean.isClick == true && watchBean.isReShow == true -> {
                hideView(ad.splashContainer)
                onEnd()
            }
            watchBean.isClick == true && watchBean.isViewReShow == true -> {
                // runCatching swallows any exception from cancel, so the re-render still goes
                // ahead.
                runCatching { ad.countdownJob?.cancel() }
                // cardRsp 为 lateinit，未初始化时按空处理
                val cardRsp: CardRsp? = try {
                    ad.cardRsp
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (cardRsp != null) {
                    logBusiness("nova-splash 重渲染")
                    ad.showSplashCard(lifecycleOwner, cardRsp)
                } else {
                    onEnd()
                }
            }
        }
    }
}
