/*
 * Wraps Google's User Messaging Platform consent flow in a process-wide singleton. gatherConsent
 * picks a live activity and requests a consent info update. On success it loads the consent form
 * and shows it only if one is required. Each outcome reaches the caller's callback as null for
 * success or as an LDError. canRequestAds and isPrivacyOptionsRequired read the shared
 * ConsentInformation, so they reflect whatever the latest update stored.
 */
package com.ld.mediation

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ld.smile.internal.LDCallback1
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

/**
 * 广告同意管理器
 */
class LDConsentManager private constructor(val context: Context) {

    companion object {

        // 获取单例实例
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LDConsentManager {
            // The first caller's context wins, and later calls ignore their context and return the
            // existing instance. @Synchronized keeps two threads from both creating one.
            if (!::instance.isInitialized) {
                instance = LDConsentManager(context)
            }
            return instance
        }

        // 显示同意表单（如果需要的话）
        @JvmStatic
        fun showConsentFormIfRequired(activity: Activity, ldCallback: LDCallback1<LDError?>?) {
            loadConsentForm(activity, ldCallback)
        }

        @JvmStatic
        fun notifyConsentInfoError(
            ldCallback: LDCallback1<LDError?>?,
            formError: FormError?
        ) {
            notifyConsentInfoUpdateError(ldCallback, formError)
        }

        @JvmStatic
        fun notifyActivityMissing(ldCallback: LDCallback1<LDError?>?) {
            reportActivityMissing(ldCallback)
        }


        private fun loadConsentForm(
            activity: Activity, ldCallback: LDCallback1<LDError?>?
        ) {
            // UMP calls this listener once the form is dismissed, or at once when no form is
            // required, and passes a FormError only on failure.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity
            ) { loadAndShowError: FormError? ->
                notifyConsentFormError(ldCallback, loadAndShowError)
            }
        }

        private fun reportActivityMissing(ldCallback: LDCallback1<LDError?>?) {
            if (ldCallback != null) {
                // With a null callback this does nothing; otherwise the missing-activity error is
                // reported only through the callback.
                ldCallback.done(LDErrorImpl(10011, "activity is null"))
            }
        }

        private fun notifyConsentFormError(
            ldCallback: LDCallback1<LDError?>?,
            formError: FormError?
        ) {
            if (formError != null) {
                LDLog.e("LDConsentManager-> loadAndShowConsentFormIfRequired error：$formError")
            }
            // A null FormError means the form step finished without error, so the callback gets
            // null as the success signal.
            ldCallback?.done(if (formError == null) null else LDErrorImpl(formError.errorCode, formError.message))
        }

        private fun notifyConsentInfoUpdateError(
            ldCallback: LDCallback1<LDError?>?,
            formError: FormError?
        ) {
            if (formError != null) {
                LDLog.e("LDConsentManager-> requestConsentInfoUpdate error：$formError")
            }
            // Uses the same null-means-success rule as the form path, but here a non-null value
            // reports a failed consent info request.
            ldCallback?.done(if (formError == null) null else LDErrorImpl(formError.errorCode, formError.message))
        }

        /**
         * Marked volatile so a value written under getInstance's lock is visible to other threads;
         * lateinit lets the isInitialized check detect the first call.
         */
        @Volatile
        private lateinit var instance: LDConsentManager

    }

    /**
     * Fetched once from the application context, so every activity shares the same consent state.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext)

    // 获取是否可以请求广告
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    // 获取隐私选项是否需要显示
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    // 收集用户同意
    fun gatherConsent(
        activity: Activity, deviceId: String?,
        ldCallback: LDCallback1<LDError?>?
    ) {
        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        var activity = activity
        // When there is a top activity, it replaces the activity that was passed in, so the
        // request is tied to whatever is in front.
        val topActivity = LDUtil.getTopActivity()
        if (topActivity != null) {
            activity = topActivity
        }
        // A dead activity cannot host the form, so the error is posted to the UI thread and no
        // request is made.
        if (!AppLifecycleImpl.isActivityAlive(activity)) {
            AppLifecycleImpl.runOnUiThread { notifyActivityMissing(ldCallback) }
            return
        }
        val debugSettingsBuilder = ConsentDebugSettings.Builder(activity.application)
        // 如果传了模拟ID则打开模拟方式请求
        if (deviceId != null) {
            // With a hashed test device ID, the request pretends the device is in the EEA so the
            // consent form can be exercised; without an ID, the builder adds nothing.
            debugSettingsBuilder.apply {
                setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                addTestDeviceHashedId(deviceId)
            }
        }
        val consentDebugSettings: ConsentDebugSettings = debugSettingsBuilder.build()

        val params =
            ConsentRequestParameters.Builder().setConsentDebugSettings(consentDebugSettings)
                .setTagForUnderAgeOfConsent(false).build()

        // The success path goes on to the form step with the same activity and callback, and the
        // failure path converts the FormError into an LDError for the callback.
        consentInformation.requestConsentInfoUpdate(
            activity, params, { showConsentFormIfRequired(activity, ldCallback) },
            { formError ->
                notifyConsentInfoError(ldCallback, formError)
            })
    }

    // 显示隐私选项表单
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        // Shows the form that lets a user change consent later; the listener receives the
        // dismissal result.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }
}
