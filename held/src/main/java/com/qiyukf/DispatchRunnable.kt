/*
 * Runs one of five deferred actions on the held target, chosen by the index fixed at construction.
 * Each branch casts the target to its own type.
 */
package com.qiyukf

import com.bumptech.glide.Glide
import com.brireria.cloudphonenet.LdApplication
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`

class DispatchRunnable(@JvmField val target: Any?, @JvmField val index: Int) : Runnable {

    override fun run() {
        when (index) {
            0 -> HighAvailableManager.runTask(target as HighAvailableManager)
            1 -> `BannerAdImpl$adPlayCallback$1`.b(target as BannerAdImpl)
            2 -> (target as Function0<*>).invoke()
            3 -> (target as LdApplication).runDeferredInit()
            else -> {
                // Any index other than 0 to 3, negatives included, lands here. The Glide request
                // on the ad view is cleared before onAdFinished runs.
                val ad = target as LDIncSplashAd
                val view = ad.adView
                // 释放 Glide 在该视图上的加载请求
                Glide.getRetriever(view.context).get(view).clear(view)
                ad.onAdFinished.invoke()
            }
        }
    }
}
