/*
 * Shows a full-screen waiting pop while a rewarded ad loads, then either plays the ad or falls
 * back to onOther. On create it starts the ad load, whose callback sets isLoaded, dismisses the
 * pop and then shows the reward with onReward. At the same time a coroutine counts seconds and, if
 * timeout is reached first, dismisses the pop and runs onOther. Both paths check isLoaded and
 * isDismiss, so whichever dismisses first stops the timer loop.
 */
package com.ld.welfare.pop

import android.annotation.SuppressLint

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import app.log.ServiceLocator

import com.ld.common.pop.CustomFullLifecyclePopView
import com.ld.welfare.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class PopAdLoading(
    private val activity: ComponentActivity,
    private val onReward: () -> Unit,
    private val onOther: () -> Unit,
    private val timeout: Int,
) : CustomFullLifecyclePopView(activity) {
    /**
     * Set by the load callback and cleared by beforeDismiss; the timer loop reads it once per
     * tick.
     */
    private var isLoaded = false

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ad_loading
    }

    override fun onCreate() {
        super.onCreate()
        ServiceLocator.getAdBusinessServer().loadReward(
            activity,
            obtainCustomLifecycleOwner(),
        ) {
            ServiceLocator.log(null, "loading-pop onLoaded")
            isLoaded = true
            // showReward runs in the dismiss callback, so the ad starts only once this pop has
            // gone.
            dismissWith {
                ServiceLocator.getAdBusinessServer().showReward(activity, onReward)
            }
        }
        // Ticks once per second; gives up on the ad once `timeout` seconds have passed without a load.
        lifecycleScope.launch {
            var time = 0
            // The scope belongs to the activity, not the pop, so dismissing the pop alone does not
            // cancel this loop; the break checks end it.
            while (isActive) {
                // beforeDismiss clears isLoaded, so a pop that the load already dismissed ends here.
                if (isLoaded || isDismiss) {
                    break
                }
                time++
                if (time >= timeout) {
                    dismissWith {
                        onOther()
                    }
                    break
                }
                delay(1000)
            }
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        isLoaded = false
    }

    companion object
}
