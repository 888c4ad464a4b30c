/*
 * Shows a centered new-user reward guide with the amount and reports a view event when created.
 * Tapping receive sets a flag, dismisses, then runs onReceive; the close button and back press
 * dismiss without it. beforeDismiss passes the flag to onClose. load ties this to the reward
 * request: the flag decides whether onFailed runs on close, and a non-success status opens
 * PopNewGetRewardFail with onFailed as its close callback. show keeps a 500 ms guard with its own
 * timestamp.
 */
package com.brireria.cloudphonenet.ui.pop.newuser

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import analytics.reportEvent
import app.api.ServiceFactory
import app.config.KeyValueStore
import app.coroutine.runCatchingSuspend
import app.log.ServiceLocator
import app.click2.ClickDebounceUtils
import com.brireria.cloudphonenet.R
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.pop.CustomCenterLifecyclePopView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.DeviceUtils
import com.brireria.cloudphonenet.databinding.PopNewGetRewardGuideBinding
import com.brireria.cloudphonenet.net.ApiMainService
import kotlinx.coroutines.launch
import login.LoginManager2
import ui.action.RewardFailReason
import money.MoneyUtils
import ext.setOnClickListeners
import java.math.BigDecimal

class PopNewGetRewardGuide(
    private val activity: ComponentActivity,
    private val reward: BigDecimal,
    private val onReceive: () -> Unit,
    private val onClose: (isClickReceive: Boolean) -> Unit
) : CustomCenterLifecyclePopView(activity),
    View.OnClickListener {
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var binding: PopNewGetRewardGuideBinding

    override fun getImplLayoutId() = R.layout.pop_new_get_reward_guide
    override fun onCreate() {
        super.onCreate()

        // 组件初始化
        binding = PopNewGetRewardGuideBinding.bind(popupImplView)

        // 设置点击事件
        setOnClickListeners(this, binding.closeButton, binding.freeGetButton)

        // 设置领取金额
        binding.amount.text = MoneyUtils.divideToString(reward, bigDecimal_100)
        // 埋点统计
        LdAnalytics.getInstance().reportEvent("usergiftpopup_view")
    }

    override fun onClick(v: View?) {
        if(v == null) {
            return
        }
        ClickDebounceUtils.disableBriefly(v)

        when(v) {
            binding.closeButton -> {
                dismiss()
            }
            binding.freeGetButton -> {
                handleOpenClick(v)
            }
        }
    }
    override fun beforeDismiss() {
        super.beforeDismiss()
        // Gets true only when the receive button started this dismissal, because handleOpenClick
        // sets the flag before calling dismissWith. The close button and back press pass false.
        onClose(isClickReceive)
    }

    /**
     * Each show builds a new instance, so the flag starts false for each popup and is never
     * cleared once set.
     */
    private var isClickReceive: Boolean = false

    /**
     * 点击“Receive”按钮处理
     * @param view 被点击的视图
     */
    private fun handleOpenClick(view: View) {
        isClickReceive = true
        LdAnalytics.getInstance().reportEvent("usergiftpopup_click")
        // onReceive runs after dismissal completes, which is after beforeDismiss has already
        // passed true to onClose.
        dismissWith {
            onReceive()
        }
    }

    companion object {
        private var last: Long = 0

        /**
         * Shows the guide; its receive asks the server for the reward (reward/regist). Status 1
         * runs onSuccess; any other shows the failure popup of its reason, whose close runs
         * onFailed, as does closing the guide without receiving. The close is kept under the
         * config server's new-user key, which shows the guide once a day.
         */
        @JvmStatic
        fun load(
            activity: ComponentActivity,
            reward: BigDecimal,
            onSuccess: () -> Unit,
            onFailed: () -> Unit,
        ) {
            show(activity, reward, onReceive = {
                activity.lifecycleScope.launch {
                    val status = runCatchingSuspend {
                        ServiceFactory.getDefault().createService(ApiMainService::class.java).getNewUserReward(
                            LoginManager2.getInstance().getUid(),
                            LoginManager2.getInstance().getToken(),
                            DeviceUtils.getAndroidID(),
                        )
                    }.getOrNull()?.data?.status
                    // A failed call or missing data gives null and lands in else, which shows the
                    // OTHER reason; -1 and -22 both map to DEVICE_REPEAT. fromMain is passed as
                    // true, so the failure popup never finishes the top activity.
                    when (status) {
                        1 -> onSuccess()
                        -21 -> PopNewGetRewardFail.show(activity, true, onFailed, RewardFailReason.IP_REPEAT)
                        -1, -22 -> PopNewGetRewardFail.show(activity, true, onFailed, RewardFailReason.DEVICE_REPEAT)
                        -23 -> PopNewGetRewardFail.show(activity, true, onFailed, RewardFailReason.TIME_SLOT_END)
                        else -> PopNewGetRewardFail.show(activity, true, onFailed, RewardFailReason.OTHER)
                    }
                }
            }, onClose = { isClickReceive ->
                KeyValueStore.getInstance().putLong(
                    System.currentTimeMillis(), ServiceLocator.getConfigServer().obtainNewUserRewardCacheKey()
                )
                if (!isClickReceive) {
                    onFailed()
                }
            })
        }

        @JvmStatic
        fun show(
            activity: ComponentActivity,
            reward: BigDecimal,
            onReceive: () -> Unit,
            onClose: (isClickReceive: Boolean) -> Unit
        ) {
            // 500ms 内防重复弹出
            val currentTimeMillis = System.currentTimeMillis()
            // Same guard pattern as the failure popup, but with its own last, so the guide and the
            // failure popup can open within 500 ms of each other.
            if (currentTimeMillis - last < 500L) {
                return
            }
            last = currentTimeMillis
            val view: BasePopupView = PopNewGetRewardGuide(activity, reward, onReceive, onClose)
            // 弹窗配置
            val popupInfo = PopupInfo()
            popupInfo.hasShadowBg = true
            popupInfo.atView = null
            popupInfo.touchPoint = null
            popupInfo.borderRadius = 15.0f
            popupInfo.hasBlurBg = false
            popupInfo.isMoveUpToKeyboard = true
            popupInfo.isRequestFocus = true
            popupInfo.maxWidth = 0
            popupInfo.autoFocusEditText = true
            popupInfo.hasNavigationBar = true
            popupInfo.enableDrag = true
            popupInfo.isDestroyOnDismiss = false
            popupInfo.keepScreenOn = false
            popupInfo.shadowBgColor = 0
            popupInfo.autoDismiss = false
            // An outside touch does not close the guide, unlike the failure popup.
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.isDismissOnBackPressed = true
            view.popupInfo = popupInfo
            view.show()
        }
    }


}
