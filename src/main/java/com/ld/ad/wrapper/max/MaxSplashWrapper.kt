/*
 * Acts as both a MAX full-screen ad listener and a lifecycle observer for a splash ad, with every
 * ad callback left without action. onCreate and onDestroy each call super first and then run a
 * guarded block. A failure in that block is written to Logger.d and not rethrown.
 */
package com.ld.ad.wrapper.max

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import log.Logger

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class MaxSplashWrapper: MaxAdListener, DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        try {
        } catch (t: Throwable) {
            Logger.d("max: splash load api crash. ${t.message}")
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The failure is logged and swallowed, so the owner's teardown continues.
        super.onDestroy(owner)
        try {
        } catch (t: Throwable) {
            Logger.d("m: splash destroy api crash. ${t.message}")
        }
    }
}
