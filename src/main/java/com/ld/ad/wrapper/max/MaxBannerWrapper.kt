/*
 * Listens to banner ad callbacks from the AppLovin MAX SDK and to an Android lifecycle owner, and
 * keeps a paused flag in step with that owner: onPause sets it and onResume clears it. When a
 * banner is displayed while paused, a guarded block runs first, and any failure in it is logged as
 * a re-stop crash. Display and hide are then written to the business log through ServiceLocator.
 */
package com.ld.ad.wrapper.max

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import log.Logger
import app.log.ServiceLocator

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class MaxBannerWrapper : MaxAdViewAdListener, DefaultLifecycleObserver{

    @JvmField
    var paused = false

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Only when the owner is paused; a Throwable here is caught, so the display log below
        // still runs.
        if (paused){
            try {
            } catch (t: Throwable) {
                ServiceLocator.logBusinessLdap("max banner pause re-stop crash:${t.message}")
            }
        }
        ServiceLocator.logBusinessLdap("banner displayed")
    }

    override fun onAdHidden(ad: MaxAd) {
        ServiceLocator.logBusinessLdap("banner hidden")
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each catch falls through to the next nested attempt. The first two failures go to
        // Logger.d, and only the innermost one reaches ServiceLocator.logErrorMessage.
        try {
        } catch (t: Throwable) {
            Logger.d("max banner delegate, clean fail:${t.message}")
            try {
            } catch (t: Throwable) {
                Logger.d("max banner api has crash:${t.message}")
                try {
                } catch (t: Throwable) {
                    ServiceLocator.logErrorMessage("max banner delegate, clean fail:${t.message}")
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner){
        super.onResume(owner)
        try {
            paused = false
        } catch (t: Throwable) {
            ServiceLocator.logErrorMessage("max banner load api has crash:${t.message}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        try {
            // A banner displayed after this call, until onResume, takes the paused branch in
            // onAdDisplayed.
            paused = true;
        } catch (t: Throwable) {
            ServiceLocator.logBusinessLdap("max banner stopAutoRefresh api has crash:${t.message}")
        }
    }

    override fun onDestroy(owner: LifecycleOwner){
    }
}
