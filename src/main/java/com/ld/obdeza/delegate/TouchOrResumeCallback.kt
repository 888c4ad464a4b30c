/*
 * Function object whose type picks the action, always returning Unit. Type 0 stores each touch's
 * raw screen coordinates on a NativeInputDelegate and, on a press, logs whether the point lies
 * inside the player view's bounds on screen. Any other type marks a banner wrapper as attached and
 * loads it only when the lifecycle owner is resumed.
 */
package com.ld.obdeza.delegate

import android.view.MotionEvent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.log.ServiceLocator

import com.ld.ad.wrapper.mainlayer.LDBannerWrapper
import com.ld.cloudsdk.view.AVPlayerView

class TouchOrResumeCallback(val target: DefaultLifecycleObserver?, val context: Any?, val type: Int): Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // These casts throw if target or context has a different type.
                val startupOptimizer = target as NativeInputDelegate
                val playerView = context as AVPlayerView
                val event = p1 as MotionEvent
                // Stored for every event, not only presses.
                startupOptimizer.touchDownX = event.rawX
                startupOptimizer.touchDownY = event.rawY
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Trace: a 300x400 view at screen (100,200) gives l=100, t=200, r=400, b=600;
                    // rawX 400 counts as inside because the edges are inclusive.
                    val location = IntArray(2)
                    playerView.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    val right = left + playerView.width
                    val bottom = top + playerView.height
                    val inRange = event.rawX >= left && event.rawX <= right &&
                            event.rawY >= top && event.rawY <= bottom
                    ServiceLocator.logBusinessWithTag(
                        "render-touch",
                        "DOWN raw=(${event.rawX},${event.rawY}) local=(${event.x},${event.y}) " +
                                "screen=[l=$left,t=$top,r=$right,b=$bottom] size=${playerView.width}x${playerView.height} " +
                                "inRange=$inRange",
                    )
                }
            }
            else -> {
                val wrapper = target as LDBannerWrapper
                val lifecycleOwner = context as LifecycleOwner
                p1 as Boolean
                wrapper.attached = true
                // RESUMED is the highest state, so this holds only while resumed; otherwise the
                // wrapper stays attached but this call loads nothing.
                if(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    wrapper.loadBanner()
                } else {
                    ServiceLocator.logBusiness("sdk init done, banner waits for resumed state.")
                }
            }
        }
        return Unit
    }
}
