/*
 * Shows a full-screen XPopup from the reward-failed layout, bound in onCreate. A tap on the close
 * button, the OK button or the shadow background dismisses it and then runs onConfirm.
 */
package com.ld.welfare.pop

import android.content.Context
import android.view.View
import com.ld.welfare.R
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ld.welfare.databinding.PopCpiRewardFailedBinding
import ext.setOnClickListeners

/**
 * App Cpi激励广告奖励
 */
class PopCpiFailed(
    context: Context,
    private val onConfirm: () -> Unit,
) : FullScreenPopupView(context), View.OnClickListener {

    companion object

    private var popBinding: PopCpiRewardFailedBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_cpi_reward_failed

    override fun onCreate() {
        super.onCreate()

        val binding = PopCpiRewardFailedBinding.bind(this.popupImplView)
        popBinding = binding
        setOnClickListeners(
            this,
            binding.rewardClose,
            binding.receiveOk,
            binding.vShadowBg
        )
    }



    override fun onClick(v: View) {


        // Every registered view ends up here, and onConfirm runs only once the dismiss finishes.
        dismissWith { onConfirm() }



    }

}
