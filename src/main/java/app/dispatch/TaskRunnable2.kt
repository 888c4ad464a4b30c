package app.dispatch

import android.app.IServiceConnection
import android.os.Bundle
import com.applovin.impl.p9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.ld.common.R
import com.ld.obdeza.pop.PopPreview
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.VungleError
import connection.ConnectionHub
import connection.ConnectionRecord
import java.lang.ref.WeakReference

/**
 * Runs one of several deferred actions chosen by tp; the secondary constructor builds the type 2
 * task.
 */
class TaskRunnable2(val tp: Int, val target: Any?, val arg: Any?) : Runnable {

    constructor(arg: String, target: Bundle) : this(2, target, arg)

    companion object {
        const val PIC_TYPE = 0
    }

    override fun run() {
        when (tp) {
            PIC_TYPE -> {
                // The popup is held weakly, so a closed and collected popup turns this into a
                // no-op.
                val tagref = (target as WeakReference<*>).get() as? PopPreview
                val msg = arg as String
                tagref?.let {
                    // Nothing is shown once the popup is no longer visible.
                    if (!it.isShow) return@let

                    // An empty message means failure and keeps the popup open; any text is shown
                    // and then the popup is closed.
                    if (msg.isEmpty()) {
                        it.showToast(it.context.getString(R.string.toast_screenshot_failed1))
                    } else {
                        it.showToast(msg)
                        it.dismiss()
                    }
                }
            }
            // AppLovinAdServiceImpl.c(target, arg) is R8's name; the served AppLovin SDK's
            // AppLovinAdServiceImpl has no member c(AppLovinAdServiceImpl, p9) (its only c is a private
            // instance method taking AppLovinError and a load listener), so the call can't be made.
            1 -> { target as AppLovinAdServiceImpl?; arg as p9? }
            // CodelessLoggingEventListener.a(target, arg) is R8's name; the served Facebook
            // SDK's CodelessLoggingEventListener has no member a (this step is its private static
            // logEvent$lambda-0(String, Bundle)), so the call can't be made.
            2 -> { target as Bundle?; arg as String? }
            3 -> MemoryGaugeCollector.a(target as MemoryGaugeCollector?, arg as Timer?)
            4 -> CommonInitAwaitingGetHeaderBiddingToken.a(
                target as CommonInitAwaitingGetHeaderBiddingToken?,
                arg as String?
            )
            5 -> `BaseFullscreenAd$play$2`.b(target as BaseFullscreenAd?, arg as VungleError?)
            else -> {
                val source = target as ConnectionHub
                val connection = arg as IServiceConnection
                source.registry.apply {
                    // Held under the services lock so the record lists are not changed while
                    // another thread reads them.
                    synchronized(services) {
                        services.values.forEach {
                            it.connections.forEach { record ->
                                (record as ConnectionRecord).binders.remove(connection.asBinder())
                            }
                        }
                        // Cleanup runs inside the same lock, after the binder is dropped from
                        // every record.
                        cleanup()
                    }
                }
            }
        }
    }
}
