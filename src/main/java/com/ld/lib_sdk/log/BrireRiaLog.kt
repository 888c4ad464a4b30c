package com.ld.lib_sdk.log

import android.util.Log

/**
 * Log of the cloud-phone SDK layer; every line goes to logcat with a common prefix on the tag so
 * the SDK's lines can be filtered together.
 */
object BrireRiaLog {
    private const val PREFIX = "BrireRia-"

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(PREFIX + tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(PREFIX + tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(PREFIX + tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}
