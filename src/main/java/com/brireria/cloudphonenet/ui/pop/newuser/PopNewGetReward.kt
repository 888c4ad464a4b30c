/*
 * Shows a centered success popup with the reward amount: the close button only dismisses, and the
 * buy button dismisses, reports an analytics event and then runs onBuy.
 */
package com.brireria.cloudphonenet.ui.pop.newuser

import android.content.Context
import android.view.View
import analytics.reportEvent
import app.click2.ClickDebounceUtils
import com.brireria.cloudphonenet.R
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.lxj.xpopup.core.CenterPopupView
import com.brireria.cloudphonenet.databinding.PopNewGetRewardBinding
import money.MoneyUtils
import ext.setOnClickListeners
import java.math.BigDecimal

class PopNewGetReward(
    context: Context,
    private val reward: BigDecimal,
    private val onBuy: () -> Unit,
) :
    CenterPopupView(context),
    View.OnClickListener {

    private var viewBinding: PopNewGetRewardBinding? = null
    /**
     * Reads the binding set in onCreate, so reading it earlier throws. NONE does no locking, so it
     * must stay on the UI thread.
     */
    private val binding: PopNewGetRewardBinding by lazy(LazyThreadSafetyMode.NONE) { viewBinding!! }
    override fun getImplLayoutId() = R.layout.pop_new_get_reward

    override fun onCreate() {
        super.onCreate()

        // 组件初始化
        viewBinding = PopNewGetRewardBinding.bind(popupImplView)

        // 设置点击事件
        setOnClickListeners(this, binding.ivSuccessClose, binding.btnSuccessBuy)

        // 设置领取金额
        binding.tvSuccessAmount.text = MoneyUtils.divideToString(reward, bigDecimal_100)
    }

    override fun onClick(v: View?) {
        if(v == null) {
            return
        }
        // Runs before the branch, so both buttons get the same tap damping. The when matches the
        // tapped view against the two bound views, and any other view does nothing.
        ClickDebounceUtils.disableBriefly(v)
        when(v) {
            binding.ivSuccessClose -> dismiss()
            binding.btnSuccessBuy -> {
                // dismissWith runs the block only after dismissal has finished, so onBuy never
                // runs while this popup is still on screen.
                dismissWith { handleBuyClick() }
            }
        }
    }

    private fun handleBuyClick() {
        LdAnalytics.getInstance().reportEvent("usergiftpopup_succ_click")
        onBuy()
    }

    companion object {
        @JvmField
        var last: Long = -1L
    }

}
