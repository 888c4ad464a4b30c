package com.ld.smile.login.util

import android.app.Activity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.share2.R
import com.ld.smile.internal.LDException
import com.ld.smile.login.base.LoginCallback
import com.ld.smile.login.base.LoginListener
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

/**
 * Argument checks for login entry points; each failing check reports its error on the main thread
 * and returns false so the caller can stop.
 */
internal object LDLoginUtil {

    @JvmStatic
    fun checkGoogleAvailable(context: Activity?, callback: LoginCallback?): Boolean {
        // Order matters: the null check must come first because the services check needs a
        // non-null activity.
        when {
            context == null -> {
                // The return value is given at once, while the error reaches the callback later on
                // the main thread.
                runMain {
                    LDLog.e("checkGoogleAvailable -> context is null")
                    val exception = LDException(
                        -101,
                        "context is null"
                    )
                    callback?.onError(exception)
                }
                return false
            }
            !LDApi.getInstance().servicesAvailable.isGoogleAvailable(context) -> {
                runMain {
                    LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                    val exception = LDException(
                        -102,
                        LDSdk.app.getString(R.string.ld_google_service)
                    )
                    callback?.onError(exception)
                }
                return false
            }
            else -> return true
        }
    }

    /**
     * Returns false and reports an error to the callback on the main thread
     * when the argument is null, an empty string or an empty list.
     */
    @JvmStatic
    fun checkNullOrEmpty(
        arg: Any?,
        name: String,
        callback: LoginCallback?
    ): Boolean {
        // Only String and List count as empty; other collections, arrays and maps pass whenever
        // they are non-null.
        if (
            (arg is String && arg.isEmpty()) ||
            (arg is List<*> && arg.isEmpty()) ||
            arg == null
        ) {
            // Both checks share code -104, so callers cannot tell which argument failed from the
            // code alone.
            runMain {
                callback?.onError(
                    LDException(
                        -104,
                        "Argument '$name' cannot be null or empty"
                    )
                )
            }
            return false
        }
        return true
    }

    /**
     * Checks that the activity exists and is neither finishing nor destroyed.
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Returns false and reports an error to the listener on the main thread
     * when the argument is null or empty.
     */
    @JvmStatic
    fun notNullOrEmpty(
        arg: String?,
        name: String,
        callback: LoginListener?,
    ): Boolean {
        // Unlike checkNullOrEmpty, this reports through onResult with a null result instead of
        // onError.
        if (arg.isNullOrEmpty()) {
            runMain {
                callback?.onLoginResult(
                    null,
                    LDException(
                        -104,
                        "Argument $name cannot be null or empty"
                    )
                )
            }
            return false
        }
        return true
    }
}
