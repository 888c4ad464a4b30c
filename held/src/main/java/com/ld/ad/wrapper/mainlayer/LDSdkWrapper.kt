/*
 * Reports reward-ad readiness through isLoaded and nests a lifecycle observer that dismisses its
 * loading popup once the owner is destroyed.
 */
package com.ld.ad.wrapper.mainlayer

import ad.reward.RewardAdController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.ad.wrapper.ISdkProtocol
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.concurrent.atomic.AtomicBoolean

class LDSdkWrapper : ISdkProtocol {
    class PopStrategyLifecycleWrapper : DefaultLifecycleObserver {

        var loadingPopup: LoadingPopupView? = null

        override fun onDestroy(owner: LifecycleOwner) {
            loadingPopup?.dismiss()
            // Clearing the reference after dismissing keeps the popup from outliving the destroyed
            // owner.
            loadingPopup = null
        }
    }

    private val showing = AtomicBoolean(false)
    private var adHelper: RewardAdController? = null

    val isLoaded: Boolean
        get() {
            // False both while adHelper is null and while its loaded flag is null or false.
            return adHelper?.loaded?.get() == true
        }

}
