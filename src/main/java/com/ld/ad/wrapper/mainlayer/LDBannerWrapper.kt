/*
 * Drives one banner ad inside a container from the page lifecycle and the shared MainAdManager
 * attached state. Loading starts only once the banner is attached and the page is resumed, either
 * when attachment arrives during RESUMED or on a later onResume. onPause destroys the ad, empties
 * and hides the container and clears loadStarted, so the next onResume loads a fresh view. SDK
 * load and display callbacks show the container on success and hide it on failure. SDK calls in
 * the lifecycle methods and loadBanner are wrapped so a thrown error is logged.
 */
package com.ld.ad.wrapper.mainlayer

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.d_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ad.MainAdManager
import app.bootstrap.AppState
import app.coroutine.hideView
import app.coroutine.showView
import app.log.ServiceLocator
import com.ld.mediation.LDAdListener
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDAdView
import com.ld.mediation.LDError
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.atomic.AtomicBoolean

class LDBannerWrapper(
    private val bannerContainer: ViewGroup,
    private val unitId: String,
) : DefaultLifecycleObserver, LDAdListener {

    // onAttached 才会进行加载流程
    var attached = false

    /**
     * Created at construction so destroy and clearContainer have a view to act on; loadBanner
     * swaps in a new instance for each load.
     */
    private var adView = LDAdView(bannerContainer.context)

    // 成功开始了加载流程，在 onResume 做刷新
    private val loadStarted = AtomicBoolean(false)

    override fun onCreate(owner: LifecycleOwner) {
        // Observing with owner ties the subscription to the page lifecycle. attached is updated on
        // every emission, including false, which makes later onResume calls skip loading.
        val observer = Observer<Boolean> { attached ->
            this@LDBannerWrapper.attached = attached
            // onAttached 已触发，且本轮 Page 生命周期已触发过 onResume，才会进行主动加载
            if (attached && owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                loadBanner()
            }
        }
        MainAdManager.attachedState.observe(owner, observer)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Before attachment nothing loads; the observer in onCreate covers attachment that arrives
        // while already resumed.
        if (!attached) {
            return
        }
        try {
            // A banner already loading or shown is only resumed; after onPause has cleared
            // loadStarted, a new banner is loaded instead.
            if (loadStarted.get()) {
                adView.resume()
            } else {
                loadBanner()
            }
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: banner resume api has crash:${e.message}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Skips teardown when no load is in progress, so a pause before attachment does nothing.
        if (!loadStarted.get()) {
            return
        }
        try {
            adView.destroy()
            clearContainer(bannerContainer)
            bannerContainer.hideView()
            loadStarted.set(false)
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: banner pause api has crash:${e.message}")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // destroy runs without checking loadStarted, and the container is cleared even if
            // destroy threw, because clearContainer sits outside the try.
            adView.destroy()
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: banner destroy api has crash:${e.message}")
        }
        clearContainer(bannerContainer)
    }

    private fun clearContainer(group: ViewGroup) {
        try {
            // Detaches the ad view from whatever parent holds it, which may differ from the group
            // passed in, then empties the given group.
            val parent = adView.parent
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }
            group.removeAllViews()
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld banner delegate, clean fail:${e.message}")
        }
    }

    fun loadBanner() {
        try {
            adView = LDAdView(bannerContainer.context)
            clearContainer(bannerContainer)
            // 创建自定义尺寸
            val height = if (AppState.isLargeScreen()) {
                // Height is 90dp on large screens and 50dp otherwise, converted to pixels; width
                // matches the container.
                AutoSizeUtils.dp2px(bannerContainer.context, 90F)
            } else {
                AutoSizeUtils.dp2px(bannerContainer.context, 50F)
            }
            bannerContainer.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            adView.setSize(LDAdSize.BANNER)
            adView.setPositionId(unitId)
            adView.setRevenueListener(d_2())// 收益
            // Listeners are attached before loadAd; loadStarted is set only after loadAd returns,
            // so a throwing load leaves it false and the next onResume tries again.
            adView.setAdListener(this)
            adView.loadAd()
            loadStarted.set(true)
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: banner load api has crash:" + e.message)
            // A failed setup removes the half-built banner and hides the container.
            clearContainer(bannerContainer)
            bannerContainer.hideView()
        }
    }

    override fun onAdLoaded() {
        // The container is shown only after a successful load and stays hidden after failures
        // until a later load succeeds.
        if (bannerContainer.visibility != View.VISIBLE) {
            bannerContainer.showView()
        }
        ServiceLocator.logBusinessLdap("banner loaded")
    }

    override fun onAdDisplayFailed(err: LDError?) {
        bannerContainer.hideView()
        // Code 2 with message timeout and mediated values 0 and null formats as
        // (2-timeout)-[0-null].
        val errDesc = if (err == null) {
            "err is null"
        } else {
            "(${err.code}-${err.message})-[${err.mediatedNetworkErrorCode}-${err.mediatedNetworkErrorMessage}]"
        }
        ServiceLocator.logErrorMessage("banner display fail:$errDesc")
    }

    override fun onAdLoadFailed(err: LDError?) {
        bannerContainer.hideView()
        val errDesc = if (err == null) {
            "err is null"
        } else {
            "(${err.code}-${err.message})-[${err.mediatedNetworkErrorCode}-${err.mediatedNetworkErrorMessage}]"
        }
        ServiceLocator.logErrorMessage("banner load fail:$errDesc")
    }

    override fun onAdClicked() {}

    override fun onAdDisplayed() {
        ServiceLocator.logBusinessLdap("banner displayed")
    }

    override fun onAdHidden() {
        ServiceLocator.logBusinessLdap("banner hidden")
    }
}
