package com.facebook.appevents

import com.ld.obdeza.activity.ObdeZaControlActivity

/**
 * Play-screen lambda that R8 placed under this library package. Case 5 re-lays the play screen's
 * bottom layout for the current orientation.
 */
class b_2(private val activity: ObdeZaControlActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> ObdeZaControlActivity.updateLayoutForOrientation(activity)
        }
    }
}
