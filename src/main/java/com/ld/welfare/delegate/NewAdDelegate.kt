package com.ld.welfare.delegate

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.callbacks.MultiCaseCallback
import app.reward.AdFailureReason
import app.shop.AdLoadingAction
import com.ld.welfare.pop.PopAdLoading
import com.ld.welfare.pop.PopWelfare
import com.lxj.xpopup.XPopup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.ld.common.R.string
import com.ld.welfare.R.drawable
import com.ld.welfare.WelfareFragment
import com.ld.welfare.WelfareViewModel
import com.ruffian.library.widget.RTextView
import app.ui.HomeScreenBinding
import ext.disableView
import ext.enableView
import app.coroutine.getDrawableById
import ext.getStringFromRes
import me.jessyan.autosize.utils.AutoSizeUtils

class NewAdDelegate(
    val binding: HomeScreenBinding,
    val fragment: WelfareFragment,
    val viewModel: WelfareViewModel,

    ) : DefaultLifecycleObserver {

    private var countdownRunning = false


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        if (viewModel.needsAdLoad()) {
            viewModel.loadAd()
        }




        viewModel.adState.observe(owner) { }
        viewModel.countdownSeconds.observe(owner) { }
        viewModel.adStatus.observe(owner) { }
        // The reward received after a watched ad: the popup and the button's new state.
        viewModel.receiveRewardResult.observe(owner) { MultiCaseCallback(this, 3).invoke(it) }
    }

    /** Reloads the ad reward state the watch-ad button shows, e.g. after the reward popup closes. */
    fun loadData() {
        viewModel.loadAd()
    }

    // ════════════════════════ 倒计时 & 按钮 状态管理 ════════════════════════
    fun updateCountdown(seconds: Int, running: Boolean) {

        val state = 1
        val button = binding.rtvWelAdBtn
        val as1 = viewModel.adState.value

        if (as1 != null) {
            val total = as1.total
            val remaining = as1.remaining
            // Remaining of -1 never blocks, so only a total of 0 or no remaining views blocks the
            // button; e.g. total 5, remaining 0 shows the limit style and stays disabled.
            if (total == 0 || remaining == 0) {
                applyButtonStyle(state, button)
                disableView(button)
                return
            }
        }

        // Enabled here so a later style branch can disable it again; the countdown branch does so
        // for its whole run.
        enableView(button)
        if (running) {
            // Seconds become millis for formatting, so 75 shows as 01:15; the Long literal keeps
            // large counts from overflowing Int.
            button.text = TimeUtils.millis2String(seconds * 1000L, "mm:ss")
            applyButtonStyle(-1, button)
        } else {
            applyButtonStyle(0, button)
        }
    }

    @SuppressLint("SetTextI18n")
    fun applyButtonStyle(state: Int, btn: RTextView) {
        val helper = btn.helper
        // Negative state means a running countdown, positive means the limit is reached, and zero
        // means the reward can be claimed.
        when {
            state < 0 -> {
                // 倒计时进行中
                helper.setIconNormalLeft(null)
                disableView(btn)
            }

            state > 0 -> {
                // 广告次数用完
                helper.setIconNormalLeft(null)
                btn.text = getStringFromRes(string.wel_ad_load_limt)
                disableView(btn)
            }

            else -> {
                // 可领取
                val dp10 = AutoSizeUtils.dp2px(btn.context, 14f)
                helper.setIconSizeLeft(dp10, dp10)
                helper.setIconNormalLeft(getDrawableById(drawable.ic_wel_new_diamond))

                // The higher reward shows if either VIP source says so; a null balance counts as
                // not VIP.
                val limited = viewModel.diamondBalance.value?.safeCheckVip() == true || viewModel.isVip()
                btn.text = if (limited) "+250" else "+150"
                enableView(btn)
            }
        }
    }


    /**
     * Shows a reward ad, loading one first behind PopAdLoading when none is ready; when the ad
     * reports its reward, the reward is received from the ad server (AdLoadingAction). A load that
     * takes longer than [AD_LOAD_TIMEOUT] seconds ends with the no-ad popup.
     */
    fun watchAdReward(activity: FragmentActivity, view: View) {
        ClickDebounceUtils.disableBriefly(view)
        val adServer = ServiceLocator.getAdBusinessServer()
        val onReward = AdLoadingAction(this, activity)
        if (adServer.isRewardVideoLoaded) {
            adServer.showReward(activity, onReward)
        } else {
            val onOther = { PopWelfare.show(binding.rtvWelAdBtn, "0", AdFailureReason.NO_AD, viewModel, { loadData() }, { loadData() }) }
            XPopup.Builder(activity).asCustom(PopAdLoading(activity, onReward, onOther, AD_LOAD_TIMEOUT)).show()
        }
    }

    companion object {
        /** Seconds PopAdLoading waits for a reward ad. */
        const val AD_LOAD_TIMEOUT = 10
    }
}
