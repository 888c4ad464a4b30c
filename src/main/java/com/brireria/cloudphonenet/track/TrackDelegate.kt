/*
 * Tracks app retention: on the owner's create event it compares the stored first-seen date from
 * KeyValueCache with today and reports an analytics event when the gap is exactly two or seven
 * days. The stored date is written only when absent, so every later run measures from that first
 * value.
 */
package com.brireria.cloudphonenet.track

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.ld.cloud.sdk.report.LdAnalytics
import cache.KeyValueCache

class TrackDelegate(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val lastTimeKey = "retention_last_time"
    private val pattern: String by lazy { "yyyy-MM-dd" }

    init {
        // Registering here means constructing the delegate is enough; the lifecycle replays
        // onCreate if the owner is already created.
        owner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val date = KeyValueCache.getInstance().getString(lastTimeKey)
        val nowDate = TimeUtils.getNowString()
        // With no stored value, the current time becomes the baseline and nothing is reported.
        if (null == date || date.isNullOrEmpty()) {
            KeyValueCache.getInstance().putString(lastTimeKey, nowDate)
        } else {
            // Both strings are parsed with the day-only pattern, and the span is taken in 24-hour
            // units; abs makes argument order irrelevant, so dates two days apart give d = 2.
            val d = Math.abs(TimeUtils.getTimeSpan(TimeUtils.string2Millis(nowDate, pattern), TimeUtils.string2Millis(date, pattern), 24 * 60 * 60 * 1000)) // 计算天数
            // Only gaps of exactly 7 or 2 days fire events; 0, 1 or any other gap reports nothing.
            if (d == 7L) {
                LdAnalytics.getInstance().onEventObject("Retention_sev", null)
            } else if (d == 2L) {
                LdAnalytics.getInstance().onEventObject("Retention_sec", null)
            }
        }

    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

    }

}
