package com.ld.smile.util

import android.app.Activity
import com.ld.smile.login.util.LDLoginUtil

/**
 * Activity state and main-thread helpers for the SDK's callbacks.
 */
object AppLifecycleImpl {

    /** True while [activity] exists and is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = LDLoginUtil.isActivityAlive(activity)

    /** Runs [block] at once on the main thread, or posts it there from any other thread. */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) = runMain(block)
}
