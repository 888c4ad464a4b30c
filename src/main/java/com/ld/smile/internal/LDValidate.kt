package com.ld.smile.internal

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ld.smile.LDSdk
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

/**
 * Argument and environment checks of the SDK's entry points: a missing value at init throws
 * (notNull); a failed check answers the caller's callback on the main thread and returns false,
 * so the request is not sent.
 */
object LDValidate {

    /**
     * Throws an LDException naming the argument when value is null.
     */
    @JvmStatic
    fun notNull(value: Any?, name: String) {
        if (value == null) {
            throw LDException("Argument '$name' cannot be null")
        }
    }

    /**
     * False for null, a blank string and an empty collection or map; the callback then gets
     * CODE_NULL_ARGUMENT with "[name] is empty".
     */
    @JvmStatic
    fun <T> notNullOrEmpty(value: Any?, name: String, callback: LDCallback<T>?): Boolean {
        val empty = when (value) {
            null -> true
            is CharSequence -> value.isBlank()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            else -> false
        }
        if (empty) {
            runMain { callback?.done(null, LDException(LDErrorCode.CODE_NULL_ARGUMENT, "$name is empty")) }
        }
        return !empty
    }

    /**
     * [notNullOrEmpty] for calls that answer with a completion function: a failed check gives it
     * CODE_NULL_ARGUMENT with "[name] is empty" on the main thread.
     */
    @JvmStatic
    fun notNullOrEmpty(value: Any?, name: String, onCompletion: (LDException?) -> Unit): Boolean {
        val empty = when (value) {
            null -> true
            is CharSequence -> value.isBlank()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            else -> false
        }
        if (empty) {
            runMain { onCompletion(LDException(LDErrorCode.CODE_NULL_ARGUMENT, "$name is empty")) }
        }
        return !empty
    }

    /**
     * False when [first] and [second] differ (a password and its confirmation); the completion
     * then gets CODE_PWD_NOT_MATCH with "the two inputs do not match" on the main thread.
     */
    @JvmStatic
    fun areObjectsEqual(first: Any?, second: Any?, onCompletion: (LDException?) -> Unit): Boolean {
        val equal = first == second
        if (!equal) {
            runMain { onCompletion(LDException(LDErrorCode.CODE_PWD_NOT_MATCH, "the two inputs do not match")) }
        }
        return equal
    }

    /**
     * Google Play Services on the top activity; without an activity or services the callback gets
     * CODE_NO_GOOGLE_SERVICE (the same check as the pay adapters' GooglePlayChecker).
     */
    @JvmStatic
    fun <T> checkGoogleAvailable(callback: LDCallback<T>?): Boolean {
        val activity = LDUtil.getTopActivity()
        val available = activity != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
        if (!available) {
            runMain {
                callback?.done(
                    null,
                    LDException(LDErrorCode.CODE_NO_GOOGLE_SERVICE, LDSdk.getApp().getString(com.ld.share2.R.string.ld_google_service))
                )
            }
        }
        return available
    }

    /**
     * True when every given value is above zero (an unset colour, size or resource id is 0).
     */
    @JvmStatic
    fun areGreaterThanZero(vararg values: Int): Boolean = values.all { it > 0 }
}
