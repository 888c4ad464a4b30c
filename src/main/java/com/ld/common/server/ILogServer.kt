/*
 * Logging contract: init with a debug flag and duration, then debug, error, warn and business
 * logs, plus app-log reporting.
 */
package com.ld.common.server

import android.content.Context

interface ILogServer {

    fun init(isDebug: Boolean, duration: Long)

    fun debugLog(tag: String, msg: String)

    fun error(tag: String, msg: String, e: Throwable?)

    fun warn(tag: String, msg: String, e: Throwable?)

    fun business(tag: String, msg: String)

    fun reportWithAppLog(context: Context)
}
