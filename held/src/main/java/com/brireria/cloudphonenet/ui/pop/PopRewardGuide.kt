/*
 * Shows a full-screen popup offering a reward amount to claim and tells an optional callback
 * whether the user claimed it. Both show entry points go through showWithCallback, which uses the
 * shared showing flag to keep a single instance open. The receive button sets rewarded and then
 * runs onReceive after dismissal. onDismiss passes rewarded to the callback before clearing the
 * flag.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.databinding.PopRewardGuideBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import java.math.BigDecimal
import me.kang.engine.price.PriceKit
import o00o0Oo.o00000
import o00oo0Oo.o00oO0o_2

class PopRewardGuide(
    context: Context,
    private val reward: BigDecimal,
    private val onReceive: () -> Unit,
    private val onDismissCallback: ((Boolean) -> Unit)?,
) : FullScreenPopupView(context) {

    companion object {

        private var showing = false

        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            reward: BigDecimal,
            onReceive: () -> Unit
        ){
            // Passes no dismiss callback, so onDismissCallback stays null and onDismiss skips it.
            showWithCallback(context, reward, onReceive)
        }

        @JvmStatic
        @JvmOverloads
        fun showWithCallback(
            context: Context,
            reward: BigDecimal,
            onReceive: () -> Unit,
            onDismissCallback: ((Boolean) -> Unit)? = null
        ){
            if (showing) return
            showing = true
            o00000.OooO0O0_2(context)
                .Oooo000(false)
                .Oooo0o0(true)
                .Oooo0o(false)
                .OooOOo(PopRewardGuide(
                    context = context,
                    reward = reward,
                    onDismissCallback = onDismissCallback,
                    onReceive = onReceive))
                .Oooo0OO()
        }
    }

    // 是否已经领取过了奖励
    private var rewarded = false

    private var binding: PopRewardGuideBinding? = null

    override fun onDismiss() {
        super.onDismiss()
        // Runs before showing is reset, so a callback that calls show again is ignored. Closing
        // through btnClose reports false.
        onDismissCallback?.invoke(rewarded)
        showing = false
    }

    override fun onCreate() {
        super.onCreate()
        PopRewardGuideBinding.bind(popupImplView).also { binding = it }?.run{
            tvAmount.text = PriceKit.formatPrice(reward, BigDecimal(100))
            btnClose.setOnClickListener {
                o00oO0o_2.OooO0O0(it)
                dismiss()
            }
            btnReceive.setOnClickListener {
                o00oO0o_2.OooO0O0(it)
                // Set before dismissWith, so the value is already true when onDismiss reports it.
                rewarded = true
                dismissWith { onReceive() }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_reward_guide
}
