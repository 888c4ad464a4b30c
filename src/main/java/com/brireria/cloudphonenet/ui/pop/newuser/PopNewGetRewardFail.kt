/*
 * Shows a centered popup for a failed reward claim, with its title and subtitle chosen from the
 * failure reason. Every way out (close icon, receive button, back press or outside touch) passes
 * through beforeDismiss, so onClose runs first. After dismissal ends, the receive button may
 * finish the top activity, then posts an event and reports analytics. Callers use show, which
 * drops a call made within 500 ms of the previous one and sets the popup options by hand.
 */
package com.brireria.cloudphonenet.ui.pop.newuser

import android.app.Activity
import android.content.Context
import android.view.View
import analytics.reportEvent
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import com.brireria.cloudphonenet.R
import com.ld.cloud.sdk.report.LdAnalytics
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import event.EventCenter
import ui.action.RewardFailReason
import app.layoutbinding.ImageTitleBinding
import app.bootstrap.ResourceStrings

class PopNewGetRewardFail(
    context: Context,
    private val onClose: () -> Unit,
    private val model: RewardFailReason,
    private val fromMain: Boolean,
) : CenterPopupView(context) {

    private var viewBinding: ImageTitleBinding? = null
    private val binding: ImageTitleBinding by lazy(LazyThreadSafetyMode.NONE) { viewBinding!! }

    override fun getImplLayoutId() = R.layout.pop_new_get_reward_fail
    override fun beforeDismiss() {
        super.beforeDismiss()
        // Placing onClose here, not in a click handler, makes it fire on each dismissal, whichever
        // path closed the popup.
        onClose()
    }

    override fun onCreate() {
        super.onCreate()

        viewBinding = ImageTitleBinding.bind(popupImplView)

        binding.imageView.setOnClickListener { view -> handleCloseClick(view) }
        binding.actionButton.setOnClickListener { view -> handleReceiveClick(view) }
        // Text is chosen by the enum's position. Ordinals 0 and 1 share the failure title but
        // differ in subtitle, and any other ordinal uses a separate title and subtitle pair.
        when (model.ordinal) {
            0 -> {
                binding.titleText.text = ResourceStrings.getString(R.string.wel_get_failed)
                binding.subtitleText.text = ResourceStrings.getString(R.string.reward_got_again)
            }
            1 -> {
                binding.titleText.text = ResourceStrings.getString(R.string.wel_get_failed)
                binding.subtitleText.text = ResourceStrings.getString(R.string.reward_consult_me_with_problem)
            }
            else -> {
                binding.titleText.text = ResourceStrings.getString(R.string.reward_failed_content1)
                binding.subtitleText.text = ResourceStrings.getString(R.string.reward_failed_content2)
            }
        }
    }

    /**
     * 点击“Receive”按钮处理
     * @param view 被点击的视图
     */
    private fun handleReceiveClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        // beforeDismiss has already run onClose, so the report and any activity finish happen
        // after the caller's callback.
        dismissWith {
            reportFailClick()
        }
    }

    /**
     * 关闭弹窗处理
     * @param view 被点击的视图
     */
    fun handleCloseClick(view: View) {
        dismiss()
    }

    // ────────────────────────────────
    // 业务流程方法
    // ────────────────────────────────

    /**
     * 上报失败点击事件并发送相关通知
     */
    private fun reportFailClick() {
        try {
            // When not opened from the main screen, the top activity is finished. If
            // getTopActivity gives null, nothing is finished.
            if(!fromMain) {
                val activity: Activity? = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                activity?.finish()
            }
            EventCenter.getInstance().post(59, 0)
            LdAnalytics.getInstance().reportEvent("usergiftpopup_fail_click")
        } catch (e: Throwable) {
            e.printStackTrace()
            ServiceLocator.logErrorMessage("getRewardFail logic err, ${e.message}")
        }
    }

    companion object {
        private var last: Long = 0

        /** The initializer of [binding]'s lazy: the binding set in onCreate (throws before it). */
        @JvmStatic
        fun lazyInit(pop: PopNewGetRewardFail): ImageTitleBinding = pop.viewBinding!!

        @JvmStatic
        fun show(context: Context, fromMain: Boolean, onClose: () -> Unit, model: RewardFailReason) {
            // 500ms 内防重复弹出
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is shared by all instances through the companion. After a show at 1000
            // ms, a call at 1400 ms is dropped (400 < 500), and one at 1500 ms shows (500 is not
            // below 500).
            if (currentTimeMillis - last < 500L) {
                return
            }
            last = currentTimeMillis
            val view: BasePopupView = PopNewGetRewardFail(context, onClose, model, fromMain)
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
            popupInfo.isDismissOnBackPressed = true
            // Unlike the guide, this popup also dismisses on an outside touch, and that path runs
            // onClose too.
            popupInfo.isDismissOnTouchOutside = true
            view.popupInfo = popupInfo
            view.show()
        }
    }


}
