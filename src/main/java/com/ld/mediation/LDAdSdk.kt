@file:Suppress("unused")

package com.ld.mediation

import android.app.Activity
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.init.MediationCore
import com.ld.mediation.model.AdManager
import com.ld.smile.internal.LDCallback
import com.ld.smile.util.LDLog

object LDAdSdk {

    /**
     * 初始化聚合广告SDK
     *
     * @param context 上下文环境
     * @param setting 广告配置信息
     * @param listener 初始化结果监听器
     */
    @JvmStatic
    fun init(context: Context, setting: LDAdSetting, listener: LDInitializeListener?) {
        MediationCore.getInstance().init(context, setting, listener)
    }

    /**
     * 领取广告奖励
     *
     * @param taskId 任务ID
     * @param callback 领取结果的回调
     * @param gameVersionId 游戏版本ID（可以为空，默认为null）
     */
    @JvmStatic
    fun receiveAdAward(
        taskId: String,
        callback: LDCallback<LDAwardResult>?,
        gameVersionId: String? = null
    ) {
        AdManager.getInstance().receiveAdAward(taskId, callback, gameVersionId)
    }

    /**
     * 显示GDPR同意对话框
     *
     * @param activity 当前活动页面
     * @param listener 同意完成后结果监听器
     */
    @JvmStatic
    fun showGDPRConsentDialog(
        activity: Activity, listener: LDConsentCompleteListener
    ) {
        // Both dialog entry points share one consent manager singleton, built from the application
        // context.
        val mConsentHelperInstance =
            LDConsentManager.getInstance(activity.applicationContext)
        val completed = AtomicBoolean(false)
        mConsentHelperInstance.gatherConsent(
            activity,
            null
        ) { if (completed.compareAndSet(false, true)) showConsentCallback(mConsentHelperInstance, listener, it) }
        // Runs right after gatherConsent returns, so if consent was already granted the listener
        // fires here; the shared flag keeps onComplete to a single call.
        if (mConsentHelperInstance.canRequestAds && completed.compareAndSet(false, true)) {
            LDLog.e("showGDPRConsentDialog can request")
            listener.onComplete()
        }
    }

    /**
     * 模拟GDPR同意对话框，用于测试环境
     *
     * @param activity 当前活动页面
     * @param deviceHashedId 设备号（用于测试的哈希ID）
     * @param listener 同意完成后结果监听器
     */
    @JvmStatic
    fun simulateGDPRConsentDialog(
        activity: Activity, deviceHashedId: String,
        listener: LDConsentCompleteListener
    ) {
        val mConsentHelperInstance =
            LDConsentManager.getInstance(activity.applicationContext)
        val completed = AtomicBoolean(false)
        // Passing a hashed device id turns on the debug EEA geography inside gatherConsent.
        mConsentHelperInstance.gatherConsent(
            activity, deviceHashedId
        ) { if (completed.compareAndSet(false, true)) simulateConsentCallback(mConsentHelperInstance, listener, it) }
        if (mConsentHelperInstance.canRequestAds && completed.compareAndSet(false, true)) {
            LDLog.e("simulateGDPRConsentDialog can request")
            listener.onComplete()
        }
    }

    /**
     * 模拟GDPR同意回调方法
     *
     * @param consentHelperInstance 广告同意管理器实例
     * @param listener 同意完成后结果监听器
     * @param ldError 错误信息（可选）
     */
    private fun simulateConsentCallback(
        consentHelperInstance: LDConsentManager,
        listener: LDConsentCompleteListener,
        ldError: LDError?
    ) {
        // An error from the consent flow is ignored; the listener is only notified when ads may be
        // requested, so on failure it is never called.
        if (consentHelperInstance.canRequestAds) {
            LDLog.e("simulateGDPRConsentDialog canRequestAds")
            listener.onComplete()
        }
    }

    /**
     * 显示GDPR同意回调方法
     *
     * @param consentHelperInstance 广告同意管理器实例
     * @param listener 同意完成后结果监听器
     * @param ldError 错误信息（可选）
     */
    private fun showConsentCallback(
        consentHelperInstance: LDConsentManager, listener: LDConsentCompleteListener,
        ldError: LDError?
    ) {
        // Same rule as the simulated path: ldError is dropped and onComplete fires only when
        // canRequestAds is true.
        if (consentHelperInstance.canRequestAds) {
            LDLog.e("showGDPRConsentDialog canRequestAds")
            listener.onComplete()
        }
    }
}
