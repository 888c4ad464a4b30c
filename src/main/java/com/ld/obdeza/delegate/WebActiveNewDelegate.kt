/*
 * Loads the buy-type active card list when the owner is created and later decides whether to show
 * the web active popup for the first card. checkActivePopup ends early by calling onEnd in these
 * cases: the list is missing or empty, the end time does not parse or has passed, or the user's
 * stored date equals today. Otherwise it reports a view event and shows PopWebActive with the
 * remaining milliseconds, passing onEnd as its callback. A new popup is skipped if one opened
 * within the last 500 ms. Today's date is then stored under the user's key, so later calls that
 * day end early.
 */
package com.ld.obdeza.delegate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.obdeza.pop.PopWebActive
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import app.config.KeyValueStore
import app.coroutine.launchCatching
import app.observable.ObservableValue
import login.LoginManager2
import analytics.reportEvent
import app.log.ServiceLocator
import app.util.BusinessKit
import app.util.ChannelConfig
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Description: webActive挂件
 */
class WebActiveNewDelegate(
    val activity: AppCompatActivity,
    @JvmField internal val moduleName: String
) : DefaultLifecycleObserver {
    /**
     * The pattern must match CardRsp.endTime. A string that does not parse makes checkActivePopup
     * log the error and end early.
     */
    private val dateFormatter by lazy(LazyThreadSafetyMode.NONE) { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }
    private val cardList = ObservableValue<List<CardRsp>>()
    var popupShown = false
    /**
     * Stays -1 until checkActivePopup computes it, and is set to 0 in onDestroy.
     */
    private var remainingMillis: Long = -1L

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        cardList.observe(owner) {
        }
        // The second lambda receives the Result. A failure is logged with its message, and the
        // list is still assigned.
        owner.lifecycleScope.launchCatching({
            ServiceLocator.apiProvider
                .obtainGlobalApi()
                .obtainCardList(
                    ActiveType.BUY.page,
                    ActiveType.BUY.type,
                    BusinessKit.getChannelName(),
                    ChannelConfig.getInstance().platform,
                    ChannelConfig.getInstance().platform_type
                )
        }) {
            val wrapper = it.getOrNull()
            if (it.isFailure) {
                ServiceLocator.logBusinessLdap(
                    "$moduleName active api is fail. msg:${it.exceptionOrNull()?.message}, wrapper:${wrapper?.code}, size:${wrapper?.data?.size}"
                )
            }
            // On failure, or when data is absent, the list becomes null, so checkActivePopup ends
            // early.
            cardList.value = wrapper?.data
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        remainingMillis = 0
    }

    /**
     * 判断active今天是否点击过消耗
     */
    fun checkActivePopup(onEnd: () -> Unit) {
        val activeInfo = cardList.value?.firstOrNull()
        if (activeInfo == null) {
            ServiceLocator.logBusinessLdap("[isConsume]: active api data is null, caller:$moduleName")
            onEnd()
            return
        }
        val endTime: Date? = runCatching {
            dateFormatter.parse(activeInfo.endTime)
        }.getOrElse {
            ServiceLocator.logBusinessLdap("[isConsume]: end time parse has crash${it.message}, time:${activeInfo.endTime}")
            null
        }
        if (endTime == null) {
            onEnd()
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The current time is formatted to whole seconds and parsed back, so both sides share the
        // same precision. For example, an end time 90 seconds ahead gives 90000.
        remainingMillis = endTime.time - TimeUtils.string2Millis(dateFormatter.format(Date(currentTimeMillis)), dateFormatter)
        if (remainingMillis <= 0) {
            ServiceLocator.logBusinessLdap("[isConsume]: active-time < cur-time")
            onEnd()
            return
        }
        // The key is the uid followed by "_key_web_active", and the value is a yyyy-MM-dd string
        // written at the end of this method.
        val recordDate = KeyValueStore.getInstance().getString(LoginManager2.getInstance().getUid() + "_key_web_active")
        val currentDate = TimeUtils.millis2String(currentTimeMillis, "yyyy-MM-dd")
        if (currentDate == recordDate) {
            ServiceLocator.logBusinessLdap("[isConsume]: today is consume:$currentDate")
            onEnd()
            return
        }
        if (remainingMillis <= 0) {
            ServiceLocator.logBusinessLdap("active delegate logic has err!")
            onEnd()
            return
        }
        val activeData = cardList.value?.firstOrNull() ?: run {
            onEnd()
            return
        }
        LdAnalytics.getInstance().reportEvent("eventpopup_view")
        val showTime = System.currentTimeMillis()
        // 防止短时间内重复弹出
        if (showTime - PopWebActive.lastMill >= 500L) {
            PopWebActive.lastMill = showTime
            val popupView: BasePopupView = PopWebActive(activity, remainingMillis, activeData) { onEnd() }
            popupView.popupInfo = PopupInfo().apply {
                this.isDismissOnBackPressed = true
                this.hasShadowBg = true
                this.atView = null
                this.touchPoint = null
                this.borderRadius = 15.0f
                this.hasBlurBg = false
                this.isMoveUpToKeyboard = true
                this.isRequestFocus = true
                this.maxWidth = 0
                this.autoFocusEditText = true
                this.hasNavigationBar = true
                this.enableDrag = true
                this.isDestroyOnDismiss = false
                this.keepScreenOn = false
                this.shadowBgColor = 0
                this.autoDismiss = false
                this.isDismissOnTouchOutside = false
            }
            popupView.show()
        }
        // This runs whether or not the popup passed the 500 ms guard.
        KeyValueStore.getInstance().putString(LoginManager2.getInstance().getUid() + "_key_web_active", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))
    }
}
