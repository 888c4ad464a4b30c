/*
 * Wraps the AppLovin MAX SDK behind LDAdAdapter for app-open, interstitial and rewarded ads. Each
 * init method records the activity it was given and watches that activity's lifecycle. It stores
 * the caller's IAdCallback and sets up a MAX ad object whose listener turns each MaxAd into
 * LDImpressionData and forwards the event, then starts a load. The show methods store a handler,
 * for hiding or for a reward, that the listener calls later, so a format must be initialised
 * before it is shown. Interstitial and rewarded ads reload themselves after being hidden, and the
 * rewarded path also runs a coroutine that reports a timeout if no load result arrives.
 */
package com.ld.growing.ad

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.ld.growing.LDGrowing
import com.ld.growing.LDImpressionData
import com.ld.smile.util.LDLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LDApplovinAdapter : LDAdAdapter() {
    /**
     * MAX ad objects, null until the matching init call and again after their owner is destroyed;
     * while null, the ready checks return false and the load and show methods do nothing.
     */
    private var maxAppOpenAd: MaxAppOpenAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private var maxRewardedAd: MaxRewardedAd? = null

    /**
     * Activities each format was last initialised with. An observer is added only when a different
     * owner arrives, so re-initialising with the same activity does not stack observers. Older
     * observers stay attached, but each one checks that its owner is still the stored one before
     * clearing anything.
     */
    private var mAppOpenOwner: LifecycleOwner? = null
    private var mInterstitialOwner: LifecycleOwner? = null
    private var mOwner: LifecycleOwner? = null

    /**
     * Read by the listeners when an event fires, not captured when the listener is built, so a
     * later init call changes where pending events are reported.
     */
    private var mAppOpenCallback: IAdCallback? = null
    private var mInterstitialCallback: IAdCallback? = null
    private var mRewardedCallback: IAdCallback? = null
    /**
     * Set by the show methods; the hidden handlers run after the ad is dismissed and onReward runs
     * when MAX grants a reward. They stay set after firing until the next show call or the
     * matching destroy method.
     */
    private var onAppOpenHidden: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null
    private var onReward: ((reward: Any) -> Unit)? = null

    /**
     * Pending rewarded-load timeout. Any load result, a successful show and onRewardedDestroy
     * cancel it.
     */
    private var timingJob: Job? = null

    /**
     * Called from the owner's onDestroy observer. It releases the MAX object and drops the owner,
     * callback and handler, so isAppOpenAdReady stays false until initAppOpenAd runs again.
     */
    private fun onAppOpenAdDestroy() {
        LDLog.e("LDApplovinAdapter-> onAppOpenAdDestroy...")
        maxAppOpenAd?.destroy()
        maxAppOpenAd = null
        mAppOpenOwner = null
        mAppOpenCallback = null
        onAppOpenHidden = null
    }

    private fun onInterstitialDestroy() {
        LDLog.e("LDApplovinAdapter-> onInterstitialDestroy...")
        interstitialAd?.destroy()
        interstitialAd = null
        mInterstitialOwner = null
        mInterstitialCallback = null
        onHidden = null
    }

    private fun onRewardedDestroy() {
        LDLog.e("LDApplovinAdapter-> onRewardedDestroy...")
        maxRewardedAd?.destroy()
        maxRewardedAd = null
        mOwner = null
        mRewardedCallback = null
        onReward = null
        // Cancelling here stops a pending timeout from reporting a failure after the owner is
        // gone.
        timingJob?.cancel()
        timingJob = null
    }

    override fun initAppOpenAd(
        owner: ComponentActivity, adUnitId: String, callback: IAdCallback?
    ) {
        if (mAppOpenOwner != owner) {
            mAppOpenOwner = owner
            mAppOpenOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (mAppOpenOwner == owner) onAppOpenAdDestroy()
                }
            })
        }

        mAppOpenCallback = callback


        // Each call destroys the previous MaxAppOpenAd and builds a new one. The listener reads
        // mAppOpenCallback at event time, so it always reports to the latest callback.
        maxAppOpenAd?.destroy()
        maxAppOpenAd = MaxAppOpenAd(adUnitId, owner).apply {
            setListener(object : MaxAdListener {
                // Every forwarded event builds LDImpressionData with the network fixed to
                // "appLovin" and the currency to "USD". A null ad format gives a null label.
                override fun onAdLoaded(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoaded: $ad")
                    mAppOpenCallback?.onAdLoaded(
                        LDImpressionData(
                            "appLovin",
                            ad.adUnitId,
                            ad.format?.label,
                            ad.networkName,
                            ad.placement,
                            ad.revenue,
                            "USD"
                        )
                    )
                }

                override fun onAdLoadFailed(adUnitId: String, e: MaxError) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoadFailed: $adUnitId , $e")
                    // Load failures keep the MAX error code and message inside
                    // LDAdLoadFailedException.
                    mAppOpenCallback?.onAdLoadFailed(LDAdLoadFailedException(e.code, e.message))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayed: $ad")
                }

                override fun onAdHidden(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdHidden: $ad")
                    mAppOpenCallback?.onAdHidden(
                        LDImpressionData(
                            "appLovin",
                            ad.adUnitId,
                            ad.format?.label,
                            ad.networkName,
                            ad.placement,
                            ad.revenue,
                            "USD"
                        )
                    )
                    // The callback runs before the show handler. Unlike the other two formats, no
                    // reload starts here, so showing again needs loadAppOpenAd or a new init call.
                    onAppOpenHidden?.invoke()
                }

                override fun onAdClicked(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdClicked: $ad")
                }

                override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
                    LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayFailed: $ad , $e")
                    // Display failures go through the same onAdLoadFailed callback and differ only
                    // by the exception type.
                    mAppOpenCallback?.onAdLoadFailed(LDAdDisplayFailedException(e.code, e.message))
                }
            })
        }

        // Revenue arrives through a separate listener from the load and display events, but is
        // reported to the same callback.
        maxAppOpenAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdRevenuePaid: $ad")
            mAppOpenCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }

        // Starts the first load for the newly built object; loadAppOpenAd skips it if the ad
        // already reports ready.
        loadAppOpenAd()
    }

    override fun initInterstitialAd(
        owner: ComponentActivity, adUnitId: String, callback: IAdCallback?
    ) {
        if (mInterstitialOwner != owner) {
            mInterstitialOwner = owner
            mInterstitialOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (mInterstitialOwner == owner) onInterstitialDestroy()
                }
            })
        }

        mInterstitialCallback = callback

        // Same destroy-then-rebuild step as the app-open path, so only the newest interstitial
        // object receives events.
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(adUnitId, owner).apply {
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoaded: $ad")
                    mInterstitialCallback?.onAdLoaded(
                        LDImpressionData(
                            "appLovin",
                            ad.adUnitId,
                            ad.format?.label,
                            ad.networkName,
                            ad.placement,
                            ad.revenue,
                            "USD"
                        )
                    )
                }

                override fun onAdLoadFailed(adUnitId: String, e: MaxError) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoadFailed: $adUnitId , $e")
                    mInterstitialCallback?.onAdLoadFailed(LDAdLoadFailedException(e.code, e.message))
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayed: $ad")
                }

                override fun onAdHidden(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdHidden: $ad")
                    // The reload starts before the handlers run, so code in onHidden that checks
                    // isInterstitialAdReady may still see false until the new load finishes. Here
                    // the show handler runs before the callback, the reverse of the app-open
                    // order.
                    loadInterstitialAd()
                    onHidden?.invoke()
                    mInterstitialCallback?.onAdHidden(
                        LDImpressionData(
                            "appLovin",
                            ad.adUnitId,
                            ad.format?.label,
                            ad.networkName,
                            ad.placement,
                            ad.revenue,
                            "USD"
                        )
                    )
                }

                override fun onAdClicked(ad: MaxAd) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdClicked: $ad")
                }

                override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
                    LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayFailed: $ad , $e")
                    // Display failures are reported as LDAdDisplayFailedException through
                    // onAdLoadFailed.
                    mInterstitialCallback?.onAdLoadFailed(
                        LDAdDisplayFailedException(
                            e.code, e.message
                        )
                    )
                }
            })
        }

        interstitialAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> interstitialAd onAdRevenuePaid: $ad")
            mInterstitialCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }

        loadInterstitialAd()
    }

    override fun initRewardedAd(owner: ComponentActivity, adUnitId: String, callback: IAdCallback?) {
        if (mOwner != owner) {
            mOwner = owner
            mOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (mOwner == owner) onRewardedDestroy()
                }
            })
        }

        // Obtained through getInstance rather than built with a constructor, and the previous
        // object is not destroyed first, unlike the other two formats.
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, owner)
        mRewardedCallback = callback

        maxRewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onUserRewarded: $ad , $reward")
                // The MaxReward is passed on unchanged as Any; callers must cast it to read its
                // amount or label.
                onReward?.invoke(reward)
            }

            override fun onAdLoaded(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoaded: $ad")
                // A load result inside the timeout window cancels the timer, so the caller does
                // not also get a timeout failure.
                timingJob?.cancel()
                mRewardedCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdLoadFailed(adUnitId: String, e: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoadFailed: $adUnitId , $e")
                timingJob?.cancel()
                mRewardedCallback?.onAdLoadFailed(LDAdLoadFailedException(e.code, e.message))
            }

            override fun onAdDisplayed(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayed: $ad")
            }

            override fun onAdHidden(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdHidden: $ad")
                // Reloads before notifying the callback, so the next rewarded ad starts loading as
                // soon as this one is dismissed.
                loadRewardedAd()
                mRewardedCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdClicked: $ad")
            }

            override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayFailed: $ad , $e")
                mRewardedCallback?.onAdLoadFailed(LDAdDisplayFailedException(e.code, e.message))
            }
        })

        maxRewardedAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> rewardedAd onAdRevenuePaid: $ad")
            mRewardedCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }

        // Starts loading unless the instance from getInstance already reports ready.
        loadRewardedAd()

        // Reports a timeout failure if the rewarded ad has not loaded in time
        timingJob?.cancel()
        // The timer starts only when no ad is ready yet. It runs in the owner's lifecycleScope, so
        // it ends with the activity. With no config, or with adTimeout returning null, the wait is
        // 30000 ms: if neither onAdLoaded nor onAdLoadFailed fires within 30 s, the callback
        // receives LDAdTimeoutException with code -1.
        if (!isRewardedReady()) timingJob = owner.lifecycleScope.launch {
            delay(LDGrowing.getGrowingConfig()?.adTimeout() ?: 30000L)
            LDLog.e("LDApplovinAdapter-> rewardAd is timeout")
            mRewardedCallback?.onAdLoadFailed(LDAdTimeoutException(-1, "rewardAd is timeout"))
            timingJob?.cancel()
        }
    }

    /**
     * Sets the mediation provider to "max", and the user identifier when one is given, on the
     * shared SDK instance before initialisation starts. The caller's lambda runs from the SDK's
     * completion callback.
     */
    override fun initSDK(context: Context, userId: String?, onInitializationComplete: () -> Unit) {
        val sdkInstance = AppLovinSdk.getInstance(context)
        sdkInstance.mediationProvider = "max"
        if (userId != null) {
            sdkInstance.setUserIdentifier(userId)
        }
        AppLovinSdk.initializeSdk(context) {
            onInitializationComplete.invoke()
        }
    }

    /**
     * Stores the handler before showAd so the onAdHidden listener finds it. Readiness is not
     * checked here, so callers can check isAppOpenAdReady first.
     */
    override fun showAppOpenAd(onHidden: () -> Unit) {
        onAppOpenHidden = onHidden
        maxAppOpenAd?.showAd()
    }

    /**
     * Same pattern for interstitials; the handler is read by onAdHidden after the reload has been
     * started.
     */
    override fun showInterstitialAd(onHidden: () -> Unit) {
        this.onHidden = onHidden
        interstitialAd?.showAd()
    }

    /**
     * placement and customData go to MAX only at show time, not during init or load.
     */
    override fun showRewardedAd(
        placement: String?,
        customData: String?,
        onReward: (reward: Any) -> Unit
    ) {
        this.onReward = onReward
        if (isRewardedReady()) {
            LDLog.e("LDApplovinAdapter-> ad is ready，just show")
            maxRewardedAd?.showAd(placement, customData)
            // Cancelling after the show stops a leftover timeout from reporting a failure while
            // the ad is on screen.
            timingJob?.cancel()
        } else {
            LDLog.e("LDApplovinAdapter-> ad is not ready，just load")
            // The not-ready path only starts a load and does not restart the timeout. The ad is
            // not shown automatically when that load finishes, so the caller must call
            // showRewardedAd again, while the stored onReward stays in place.
            loadRewardedAd()
        }
    }

    /**
     * All three ready checks return false when the MAX object is null, before init or after
     * destroy.
     */
    override fun isAppOpenAdReady(): Boolean {
        return maxAppOpenAd?.isReady ?: false
    }

    override fun isInterstitialAdReady(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun isRewardedReady(): Boolean {
        return maxRewardedAd?.isReady ?: false
    }

    /**
     * The load methods skip loadAd when an ad is already ready, so calling them again does not
     * replace a loaded ad. They also do nothing while the object is null.
     */
    override fun loadAppOpenAd() {
        if (!isAppOpenAdReady()) {
            maxAppOpenAd?.loadAd()
        }
    }

    override fun loadInterstitialAd() {
        if (!isInterstitialAdReady()) {
            interstitialAd?.loadAd()
        }
    }

    /**
     * Shared by init, the onAdHidden reload and the not-ready branch of showRewardedAd.
     */
    override fun loadRewardedAd() {
        if (!isRewardedReady()) {
            maxRewardedAd?.loadAd()
        }
    }
}
