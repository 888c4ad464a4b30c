package com.brireria.cloudphonenet.track

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.ld.common.utils.EventTracker
import store.KvStore

/**
 * Registers itself on construction, so onCreate fires once the owner reaches CREATED.
 */
class TrackDelegate(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val lastTimeKey = "retention_last_time"
    private val pattern: String by lazy { "yyyy-MM-dd" }

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val date = KvStore.getInstance().getString(lastTimeKey)
        val nowDate = TimeUtils.getNowString()
        // The first value is stored only when nothing is saved and is never overwritten, so later
        // differences count from that first launch.
        if (null == date || date.isNullOrEmpty()) {
            KvStore.getInstance().putString(lastTimeKey, nowDate)
        } else {
            val d = Math.abs(TimeUtils.OoooOOo(TimeUtils.o0000OO(nowDate, pattern), TimeUtils.o0000OO(date, pattern), 24 * 60 * 60 * 1000)) // 计算天数
            // Only an exact difference of 7 or 2 fires an event; abs ignores which date is later.
            if (d == 7L) {
                EventTracker.onEvent("Retention_sev")
            } else if (d == 2L) {
                EventTracker.onEvent("Retention_sec")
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
