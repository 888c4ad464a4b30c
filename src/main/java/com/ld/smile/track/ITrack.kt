package com.ld.smile.track

import android.content.Context
import android.os.Bundle

/**
 * One event sink of the SDK (LDConfig.Builder.addTrack). LDApi sends every event to each track,
 * named by the token name when isTrackTokenName() is true, else by the token code.
 */
interface ITrack {

    fun init(context: Context)

    /**
     * true: the track receives the event's token name; false: its token code.
     */
    fun isTrackTokenName(): Boolean

    fun trackEvent(eventName: String, parameters: Bundle?)

    fun trackPayEvent(eventName: String, amount: Double, currency: String?)
}
