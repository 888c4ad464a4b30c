/*
 * Runs one deferred action chosen by kind, casting target to the type that action expects, so a
 * target of the wrong type throws ClassCastException when run. Kinds 0 through 5 hand the target
 * to a static method. Every other kind treats target as a Boolean callback and settles it against
 * LdApplication.sdkState: the decision is taken under that state's lock, and the follow-up runs
 * after the lock is released.
 */
package app.dispatch

import android.content.Context
import com.adjust.sdk.AdjustInstance
import com.applovin.impl.pb_2
import com.ld.base.arch.base.android.BaseApplication
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.pop.PopWebActive
import com.brireria.cloudphonenet.LdApplication
import com.vungle.ads.internal.load.BaseAdLoader
import safety.SdkState

class DeferredRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                PopPreview.sendResetDeviceEvent(target as PopPreview)
            }
            1 -> {
                PopWebActive.onDelayedTask(target as PopWebActive)
            }
            2 -> {
                AdjustInstance.a(target as Context)
            }
            3 -> {
                com.applovin.impl.adview.a_2.p(target as com.applovin.impl.adview.a_2)
            }
            4 -> {
                pb_2.c(target as com.applovin.impl.sdk.j_2)
            }
            5 -> {
                BaseAdLoader.a(target as BaseAdLoader)
            }
            else -> {
                val callback = target as (Boolean) -> Unit
                // A throwing getInstance and an application of another type both yield null here.
                val application = runCatching { BaseApplication.getInstance() as? LdApplication }.getOrNull()
                if (application == null) {
                    // runCatching swallows any exception the callback throws, here and in the
                    // READY case.
                    runCatching { callback(false) }
                } else {
                    val sdkState = LdApplication.sdkState
                    // The state decision is made under the lock; callbacks and initialization run outside it.
                    val transition = synchronized(sdkState.lock) {
                        when (sdkState.status) {
                            SdkState.Status.INITIALIZING -> {
                                // Initialization is already running, so the callback is only
                                // queued; nothing in this method invokes it later.
                                sdkState.callbacks += callback
                                SdkState.Transition(SdkState.Action.WAIT_FOR_INITIALIZATION, sdkState.version)
                            }
                            SdkState.Status.READY -> {
                                SdkState.Transition(SdkState.Action.READY, null)
                            }
                            else -> {
                                // Any status other than INITIALIZING or READY starts a new round.
                                // For example, version 3 becomes 4, and the status flips so that
                                // later runs queue instead of restarting.
                                sdkState.version += 1L
                                sdkState.status = SdkState.Status.INITIALIZING
                                sdkState.callbacks += callback
                                SdkState.Transition(SdkState.Action.START_INITIALIZATION, sdkState.version)
                            }
                        }
                    }
                    when (transition.action) {
                        SdkState.Action.READY -> runCatching { callback(true) }
                        SdkState.Action.START_INITIALIZATION -> {
                            // START_INITIALIZATION always carries the incremented version, so
                            // requireNotNull passes.
                            application.initQiyukf(requireNotNull(transition.version))
                        }
                        SdkState.Action.WAIT_FOR_INITIALIZATION -> Unit
                    }
                }
            }
        }
    }
}
