package com.brireria.cloudphonenet.service

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.brireria.cloudphonenet.AdUnitIdProvider
import com.ld.ad.wrapper.mainlayer.LDRewardWrapper
import com.ld.ad.wrapper.mainlayer.LDSplashWrapper
import com.ld.ad.wrapper.mainlayer.LDBannerWrapper
import app.ad.MainAdManager
import com.ld.mediation.LDAdSdk
import com.ld.mediation.LDAdSetting
import com.ld.mediation.bean.LDAwardResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import app.config.KeyValueStore
import app.log.ServiceLocator
import com.blankj.utilcode.util.TimeUtils
import com.brireria.cloudphonenet.ui.pop.PopEvaluate
import com.ld.common.server.IAdBusinessServer
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告业务：开屏广告条件、每日一次的开屏、评分弹窗。
 *
 * The splash ad may show only when the remote switch (global data `isShowAd`) and every local
 * condition (new user, devices, wallet) allow it, and at most once a calendar day. The rating
 * dialog shows only while the remote switch (global data `enableAppRate`) is on, by PopEvaluate.show's
 * rule (not after a review, within the cooldown or while it shows). Reward videos
 * load and show through the mediation SDK (LDAdSdk, started by [initSdk]) and their reward is
 * received from the pay SDK host (client/ad/award/receive); the splash's app-open ad through
 * LDSplashWrapper, and banners through LDBannerWrapper once the SDK has started.
 */
class AdBusinessServiceImpl : IAdBusinessServer {

    private val splashConds = ConcurrentHashMap<IAdBusinessServer.SplashCondMode, Boolean>()

    @Volatile
    private var remoteSplashEnabled = false

    @Volatile
    private var appRateRemoteEnabled = false

    private val unitIds = AdUnitIdProvider()

    private var rewardWrapper: LDRewardWrapper? = null

    override fun initSdk(app: Application) {
        ServiceLocator.logWithTag(TAG, "ad business init, splash display day: $lastSplashDisplayTime")
        LDAdSdk.init(app, LDAdSetting.Builder().build()) { status, message, _ ->
            ServiceLocator.logWithTag(TAG, "mediation init: $status $message")
            // banners load from here on (LDBannerWrapper)
            MainAdManager.attachedState.postValue(true)
        }
    }

    override val isEnableSplashAd: Boolean
        get() = remoteSplashEnabled &&
            IAdBusinessServer.SplashCondMode.values().all { splashConds[it] == true }

    init {
        // The conditions arrive with the main screen's data, after the splash has decided; the last
        // ones known are kept, so the next start's splash decides by them.
        val store = KeyValueStore.getInstance()
        remoteSplashEnabled = store.getBoolean(KEY_SPLASH_REMOTE, false)
        IAdBusinessServer.SplashCondMode.values().forEach { splashConds[it] = store.getBoolean(KEY_SPLASH_COND + it.key, false) }
    }

    override fun loadSplash(activity: FragmentActivity, onEndBlock: () -> Unit) {
        if (!isEnableSplashAd || isSplashDisplayToday) {
            onEndBlock()
            return
        }
        activity.lifecycle.addObserver(LDSplashWrapper(activity, unitIds.obtainSplashUnitId(), onEndBlock))
    }

    override fun updateSplashCond(mode: IAdBusinessServer.SplashCondMode, enable: Boolean) {
        splashConds[mode] = enable
        KeyValueStore.getInstance().putBoolean(KEY_SPLASH_COND + mode.key, enable)
    }

    override fun initWithMain(activity: ComponentActivity) {
        ServiceLocator.logWithTag(TAG, "ad business with main, splash enabled: $isEnableSplashAd")
    }

    override fun updateSplashCondWithRemote(enable: Boolean) {
        remoteSplashEnabled = enable
        KeyValueStore.getInstance().putBoolean(KEY_SPLASH_REMOTE, enable)
    }

    override fun updateAppRateRemoteSwitch(enable: Boolean) {
        appRateRemoteEnabled = enable
    }

    override val isSplashDisplayToday: Boolean
        get() = lastSplashDisplayTime == today()

    /** The day of the last splash ad shown, kept by LDSplashWrapper when the ad displays. */
    override val lastSplashDisplayTime: String
        get() = KeyValueStore.getInstance().getLong(KEY_SPLASH_DISPLAYED).let { if (it > 0) day(it) else "" }

    override fun updateDisplaySplash() {
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), KEY_SPLASH_DISPLAYED)
    }

    /**
     * Receives the reward of the last rewarded ad (its bidder's unit is the task): the balance,
     * the rewards left today and the seconds until the next one.
     */
    override fun receive(owner: LifecycleOwner, onBlock: (Result<Triple<Long, Int, Int>>) -> Unit) {
        val taskId = rewardWrapper?.bidder?.adUnitId ?: unitIds.obtainRewardUnitId()
        LDAdSdk.receiveAdAward(taskId, object : LDCallback<LDAwardResult> {
            override fun done(result: LDAwardResult?, error: LDException?) {
                if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                onBlock(if (result != null && error == null) {
                    Result.success(Triple(result.balance?.toBigDecimalOrNull()?.toLong() ?: 0L, result.rewardTime ?: 0, result.limitTime ?: 0))
                } else {
                    Result.failure(error ?: LDException("no award"))
                })
            }
        })
    }

    override fun loadReward(appContext: ComponentActivity, owner: LifecycleOwner, onLoaded: (() -> Unit)?) {
        rewardWrapper = LDRewardWrapper(appContext.applicationContext, unitIds.obtainRewardUnitId()).apply {
            loadAd(owner, onLoaded)
        }
    }

    override val isRewardVideoLoaded: Boolean
        get() = rewardWrapper?.isLoaded == true

    override fun showReward(activity: ComponentActivity, onReward: () -> Unit) {
        rewardWrapper?.showAd(activity, onReward)
    }

    override fun showEvaluateDialog(context: Context, from: String) {
        if (!appRateRemoteEnabled) {
            ServiceLocator.logWithTag(TAG, "evaluate dialog from $from: app rate is off remotely")
            return
        }
        ServiceLocator.logWithTag(TAG, "evaluate dialog from $from")
        PopEvaluate.show(context)
    }

    override fun loadBanner(owner: LifecycleOwner, bannerContainer: ViewGroup) {
        owner.lifecycle.addObserver(LDBannerWrapper(bannerContainer, unitIds.obtainBannerUnitId()))
    }

    private fun today(): String = day(System.currentTimeMillis())

    private fun day(millis: Long): String = TimeUtils.millis2String(millis, "yyyy-MM-dd")

    companion object {
        private const val TAG = "adBusiness"
        private const val KEY_SPLASH_DISPLAYED = "lib_display_splash_key"
        private const val KEY_SPLASH_REMOTE = "key_splash_cond_remote"
        private const val KEY_SPLASH_COND = "key_splash_cond_"
    }
}
