package com.brireria.cloudphonenet.service

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.config.KeyValueStore
import app.log.ServiceLocator
import com.blankj.utilcode.util.TimeUtils
import com.brireria.cloudphonenet.ui.pop.PopEvaluate
import com.ld.common.server.IAdBusinessServer
import com.lxj.xpopup.XPopup
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告业务：开屏广告条件、每日一次的开屏、评分弹窗。
 *
 * The splash ad may show only when the remote switch (global data `isShowAd`) and every local
 * condition (new user, devices, wallet) allow it, and at most once a calendar day. The rating
 * dialog shows only while the remote switch (global data `enableAppRate`) is on. No ad network
 * is joined to this server yet (the mediation SDK has no settings class in the tree), so a splash
 * ends at once, no reward video loads and no banner fills.
 */
class AdBusinessServiceImpl : IAdBusinessServer {

    private val splashConds = ConcurrentHashMap<IAdBusinessServer.SplashCondMode, Boolean>()

    @Volatile
    private var remoteSplashEnabled = false

    @Volatile
    private var appRateRemoteEnabled = false

    override fun initSdk(app: Application) {
        ServiceLocator.logWithTag(TAG, "ad business init, splash display day: $lastSplashDisplayTime")
    }

    override val isEnableSplashAd: Boolean
        get() = remoteSplashEnabled &&
            IAdBusinessServer.SplashCondMode.values().all { splashConds[it] == true }

    override fun loadSplash(activity: FragmentActivity, onEndBlock: () -> Unit) {
        if (!isEnableSplashAd || isSplashDisplayToday) {
            onEndBlock()
            return
        }
        ServiceLocator.logWithTag(TAG, "splash: no ad source joined, end splash")
        onEndBlock()
    }

    override fun updateSplashCond(mode: IAdBusinessServer.SplashCondMode, enable: Boolean) {
        splashConds[mode] = enable
    }

    override fun initWithMain(activity: ComponentActivity) {
        ServiceLocator.logWithTag(TAG, "ad business with main, splash enabled: $isEnableSplashAd")
    }

    override fun updateSplashCondWithRemote(enable: Boolean) {
        remoteSplashEnabled = enable
    }

    override fun updateAppRateRemoteSwitch(enable: Boolean) {
        appRateRemoteEnabled = enable
    }

    override val isSplashDisplayToday: Boolean
        get() = lastSplashDisplayTime == today()

    override val lastSplashDisplayTime: String
        get() = KeyValueStore.getInstance().getStringWithDefault(KEY_SPLASH_DISPLAY_DAY, "") ?: ""

    override fun updateDisplaySplash() {
        KeyValueStore.getInstance().putString(KEY_SPLASH_DISPLAY_DAY, today())
    }

    override fun receive(owner: LifecycleOwner, onBlock: (Result<Triple<Long, Int, Int>>) -> Unit) {
        onBlock(Result.failure(IllegalStateException("no rewarded ad was shown")))
    }

    override fun loadReward(appContext: ComponentActivity, owner: LifecycleOwner, onLoaded: (() -> Unit)?) {
        ServiceLocator.logWithTag(TAG, "reward: no ad source joined")
    }

    override val isRewardVideoLoaded: Boolean
        get() = false

    override fun showReward(activity: ComponentActivity, onReward: () -> Unit) {
        ServiceLocator.logWithTag(TAG, "reward: nothing loaded to show")
    }

    override fun showEvaluateDialog(context: Context, from: String) {
        if (!appRateRemoteEnabled) {
            ServiceLocator.logWithTag(TAG, "evaluate dialog from $from: app rate is off remotely")
            return
        }
        ServiceLocator.logWithTag(TAG, "evaluate dialog from $from")
        XPopup.Builder(context).asCustom(PopEvaluate(context)).show()
    }

    override fun loadBanner(owner: LifecycleOwner, bannerContainer: ViewGroup) {
        bannerContainer.removeAllViews()
    }

    private fun today(): String = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")

    companion object {
        private const val TAG = "adBusiness"
        private const val KEY_SPLASH_DISPLAY_DAY = "key_splash_display_day"
    }
}
