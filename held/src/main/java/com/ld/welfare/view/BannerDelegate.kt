/*
 * Shows a MAX adaptive banner inside a given container and ties it to a lifecycle owner that the
 * delegate observes from construction. onCreate builds the ad view and adds it to the container,
 * onResume requests an ad, onPause stops auto refresh and onDestroy hides the container and
 * destroys the view. Listener callbacks show the container on load, hide it on load or display
 * failure, and revenue events go to tracking.
 */
package com.ld.welfare.view

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.ld.base.arch.utils.TabletUtils
import com.ld.common.utils.TrackUtil
import logging.PayLogger
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.hide

@Suppress("DEPRECATION")
class BannerDelegate(owner: LifecycleOwner, private val bannerContainer: ViewGroup) :
    DefaultLifecycleObserver {
    /**
     * Null until onCreate runs, so the pause, resume and destroy handlers use safe calls and do
     * nothing before then.
     */
    private var adView: MaxAdView? = null

    init {
        // A delegate created after the owner has already started still gets onCreate and the later
        // events, since the lifecycle registry replays missed events on registration.
        owner.lifecycle.addObserver(this)
    }

    // Adaptive banner height, -1 when it could not be determined
    private var autoHeight = -1

    @Deprecated("返回的高度好像是dp?")
    fun applyAdaptiveHeight(maxAd: MaxAd) {
        if (autoHeight == -1) return
        val size = maxAd.size
        PayLogger.info("banner auto-size wid:${size.width}, height:${size.height}, autoHei:$autoHeight")
        // Any failure, such as layout params that are not MarginLayoutParams, is swallowed and
        // leaves the container unchanged; width -1 is MATCH_PARENT.
        runCatching {
            bannerContainer.layoutParams = bannerContainer.layoutParams.also {
                it as ViewGroup.MarginLayoutParams
                it.width = -1
                it.height = autoHeight
            }
        }
    }

    private val adListener = object : MaxAdViewAdListener {
        override fun onAdLoaded(p0: MaxAd) {
            // The container is made visible on every successful load, undoing a hide from an
            // earlier failure.
            bannerContainer.visibility = View.VISIBLE
        }

        override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
            PayLogger.info("banner display fail, msg: ${p0}, err:${p1.message}, mid-err[code-msg]:${p1.mediatedNetworkErrorCode}-${p1.mediatedNetworkErrorMessage}")
            clearBannerContainer()
        }

        override fun onAdClicked(p0: MaxAd) {

        }

        override fun onAdCollapsed(p0: MaxAd) {
        }

        override fun onAdDisplayed(p0: MaxAd) {
        }

        override fun onAdHidden(p0: MaxAd) {
            PayLogger.info("banner hidden!")
        }

        override fun onAdExpanded(p0: MaxAd) {
        }

        override fun onAdLoadFailed(p0: String, p1: MaxError) {
            PayLogger.info("banner load fail, msg: ${p0}, err:${p1.message}, mid-err[code-msg]:${p1.mediatedNetworkErrorCode}-${p1.mediatedNetworkErrorMessage}")
            clearBannerContainer()
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val context = bannerContainer.context

        val adView = MaxAdView("YOUR_AD_UNIT_ID", context)
        this.adView = adView
        adView.setListener(adListener)
        adView.setRevenueListener(trackRevenue)
        adView.setExtraParameter("adaptive", "true")
        adView.setLocalExtraParameter("adaptive_banner_width", 350)
        // Uses the same width of 350 as the local extra above; a null ad format leaves autoHeight
        // at -1.
        autoHeight = adView.adFormat?.getAdaptiveSize(350, context)?.height ?: -1
        // The slot is 90dp on tablets and 50dp otherwise, in pixels, e.g. 50dp becomes 150px at a
        // density of 3.
        val containerHeight =
            (if (TabletUtils.isTablet()) AutoSizeUtils.dp2px(context, 90f)
            else AutoSizeUtils.dp2px(context, 50f))

        bannerContainer.addView(adView, ViewGroup.LayoutParams(-1, containerHeight))
    }

    companion object {
        /**
         * Holds no state, so one instance serves every delegate.
         */
        private val trackRevenue = MaxAdRevenueListener { max ->
            TrackUtil.trackAdRevenue(
                max.networkName,
                max.format.label,
                max.adUnitId,
                max.revenue, max.placement
            )
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearBannerContainer()
        adView?.destroy()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adView?.stopAutoRefresh()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A new load is requested on every resume, pairing with the auto-refresh stop in onPause.
        adView?.loadAd()
        PayLogger.debug(message = "banner request loading")
    }

    private fun clearBannerContainer() {
        // Only the container is touched; the ad view stays attached to it.
        bannerContainer.hide()
    }

}
