/*
 * Declares the ad and rating operations the app calls through one interface. These cover SDK setup
 * with the Application, splash ads with condition switches, loading and showing rewarded video,
 * loading banners into a container, and the evaluate dialog. Outcomes come back through lambdas
 * rather than return values, so callers continue in onEndBlock, onLoaded or onReward.
 */
package com.ld.common.server

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface IAdBusinessServer {

    fun initSdk(app: Application)

    val isEnableSplashAd: Boolean

    fun loadSplash(activity: FragmentActivity, onEndBlock: () -> Unit)


    fun updateSplashCond(mode: SplashCondMode, enable: Boolean)

    fun initWithMain(activity: ComponentActivity)

    fun updateSplashCondWithRemote(enable: Boolean)

    /**
     * 评分弹窗远程开关（全局数据 enableAppRate == 1 时打开）；关闭时 [showEvaluateDialog] 不弹窗。
     */
    fun updateAppRateRemoteSwitch(enable: Boolean)

    val isSplashDisplayToday: Boolean
    val lastSplashDisplayTime: String
    fun updateDisplaySplash()

    /**
     * The outcome arrives as a Result, so callers must handle its failure case.
     */
    fun receive(owner: LifecycleOwner, onBlock: (Result<Triple<Long, Int, Int>>) -> Unit)
    fun loadReward(
        appContext: ComponentActivity,
        owner: LifecycleOwner,
        onLoaded: (() -> Unit)? = null
    )

    val isRewardVideoLoaded: Boolean

    fun showReward(activity: ComponentActivity, onReward: () -> Unit)

    /**
     * @param [context] 弹窗展示窗口
     */
    fun showEvaluateDialog(context: Context, from: String)

    fun loadBanner(owner: LifecycleOwner, bannerContainer: ViewGroup)

    /**
     * key gives each mode a fixed integer from 1 to 3.
     */
    enum class SplashCondMode(val key: Int) {
        NEW_USER(1),//新用户是否可参与开屏广告
        DEVICE(2),//设备是否可参与开屏广告
        WALLET(3)//钱包是否可参与开屏广告
    }
}
