/*
 * Checks whether Google Play Services can be used before a Google payment step, either reporting
 * failure through a caller's callback or just returning a flag. checkGooglePlayService first needs
 * a top activity and then asks GoogleApiAvailability, delivering each failure through runMain
 * while returning false at once. The two nested tasks wrap the same two error reports for an
 * LDPayCallback as Function0 objects.
 */
package com.ld.smile.pay.adapters.google

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

/**
 * Google Play Services 可用性检查工具
 */
object GooglePlayChecker {

    /**
     * 检查 Google Play Services 是否可用
     *
     * 不可用时在主线程通过 LDCallback 回调错误
     *
     * @param callback 错误回调（null-safe）
     * @return true 表示可用，false 表示 Activity 为空或服务不可用
     */
    fun <T> checkGooglePlayService(callback: LDCallback<T>?): Boolean {
        val activity = LDUtil.getTopActivity()
        if (activity == null) {
            // The method returns false straight away and the error goes through runMain, so with a
            // null callback the failure is silent.
            runMain { callback?.done(null, LDException("activity is null")) }
            return false
        }

        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(activity)

        // Any result other than SUCCESS counts as unavailable, including states such as a required
        // services update.
        return if (result == ConnectionResult.SUCCESS) {
            true
        } else {
            runMain {
                callback?.done(null, LDException(LDSdk.getApp().getString(com.ld.share2.R.string.ld_google_service)))
            }
            false
        }
    }

    /**
     * 检查 Google Play Services 是否可用
     *
     * @param context 上下文
     * @return true 表示可用，false 表示不可用
     */
    fun isGooglePlayAvailable(context: Context?): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        // A null context returns false through the elvis return before availability is queried.
        return availability.isGooglePlayServicesAvailable(context ?: return false) == ConnectionResult.SUCCESS
    }

    // ── 回调任务 ─────────────────────────────────────────────────
    class ServiceUnavailableTask(
        private val callback: LDPayCallback?
    ) : Function0<Unit> {
        override fun invoke() {
            LDLog.e("Google Play Services not available")
            // This gives the same localized message as checkGooglePlayService, but it is also
            // logged and runs on whichever thread invokes the task.
            callback?.onError(LDException(LDSdk.getApp().getString(com.ld.share2.R.string.ld_google_service)))
        }
    }

    class ActivityMissingTask(
        private val callback: LDPayCallback?
    ) : Function0<Unit> {
        override fun invoke() {
            val error = LDException("activity is null")
            callback?.onError(error)
        }
    }
}
