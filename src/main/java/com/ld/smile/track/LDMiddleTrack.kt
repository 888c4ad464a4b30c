package com.ld.smile.track

import android.content.Context
import android.os.Bundle
import com.ld.smile.util.LDLog

/**
 * The track LDConfig appends after the app's own tracks: it hands every SDK event, by name, to the
 * middle-platform tracker com.ld.track.LDTrack when the app ships it. The SDK does not depend on
 * that module, so it is looked up by name once; without it events are only logged.
 */
class LDMiddleTrack : ITrack {

    override fun init(context: Context) {
        // LDTrack is initialised by the app with its own config.
    }

    override fun isTrackTokenName(): Boolean = true

    override fun trackEvent(eventName: String, parameters: Bundle?) {
        val tracker = middleTracker
        if (tracker == null) {
            LDLog.e("LDMiddleTrack: no LDTrack, drop $eventName")
            return
        }
        runCatching {
            tracker.javaClass.getMethod("trackBundle", String::class.java, Bundle::class.java)
                .invoke(tracker, eventName, parameters)
        }.onFailure { LDLog.e("LDMiddleTrack trackEvent fail: $it") }
    }

    override fun trackPayEvent(eventName: String, amount: Double, currency: String?) {
        val bundle = Bundle()
        bundle.putDouble("amount", amount)
        bundle.putString("currency", currency ?: "")
        trackEvent(eventName, bundle)
    }

    private companion object {
        /** The LDTrack object, or null when the module is not in the app. */
        val middleTracker: Any? by lazy {
            runCatching { Class.forName("com.ld.track.LDTrack").getField("INSTANCE").get(null) }.getOrNull()
        }
    }
}
