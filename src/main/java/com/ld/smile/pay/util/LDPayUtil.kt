/*
 * Guard checks run before payment calls. Each one returns true when its input passes. Otherwise it
 * returns false and sends an LDException to the optional callback from inside a runMain block.
 * Callers should treat false as a signal to stop, and should expect the error to reach the
 * callback through runMain rather than directly.
 */
package com.ld.smile.pay.util

import android.app.Activity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.share2.R
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

object LDPayUtil {

    /**
     * Check if Google Play Service available
     */
    @JvmStatic
    fun checkGoogleAvailable(context: Activity?, callback: LDPayCallback?): Boolean {
        if (context == null) {
            runMain {
                LDLog.e("checkGoogleAvailable -> context is null")
                callback?.onError(LDException("context is null"))
            }
            return false
        } else {
            // Availability is decided by servicesAvailable on the LDApi instance. The user-facing
            // message comes from a string resource rather than a literal.
            if (!LDApi.getInstance().servicesAvailable.isGoogleAvailable(context)) {
                runMain {
                    LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                    callback?.onError(LDException(LDSdk.app.getString(R.string.ld_google_service)))
                }
                return false
            }
        }
        return true
    }


    /**
     * Check if obj is not null or empty(String and List)
     */
    @JvmStatic
    fun checkNullOrEmpty(obj: Any?, name: String, callback: LDPayCallback?): Boolean {
        // Only String and List are checked for emptiness. For example, "" or an empty list fails,
        // while 0 or an empty Map passes; null fails on the next line.
        val error = if (obj is String) obj.isEmpty() else if (obj is List<*>) obj.isEmpty() else false
        if (error || obj == null) {
            runMain { callback?.onError(LDException("Argument '$name' cannot be null or empty")) }
            return false
        }
        return true
    }
}
