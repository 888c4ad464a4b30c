/*
 * Shows a full-screen reward popup with a currency label, the formatted reward amount, a close
 * button and a buy button. The companion show method checks and sets the shared showing flag, then
 * builds the popup through the o00000 chain. onDismiss clears the flag, so at most one instance of
 * this popup is open at a time across all callers.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.databinding.PopGetRewardBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import java.math.BigDecimal
import me.kang.engine.price.PriceKit
import o00o0Oo.o00000
import o00oo0Oo.o00oO0o_2

class PopGetReward constructor(
    context: Context,
    private val reward: BigDecimal,
    private val onBuy: () -> Unit
) : FullScreenPopupView(context) {

    companion object {
        /**
         * Set before the popup is built and cleared only in onDismiss; while it is true, later
         * show calls return without doing anything.
         */
        private var showing = false

        @JvmStatic
        fun show(context: Context, reward: BigDecimal, onBuy: () -> Unit){
            if (showing) return
            showing = true
            o00000.OooO0O0_2(context)
                .Oooo000(false)
                .Oooo0o(false)
                .Oooo0o0(true)
                .OooOOo(PopGetReward(context, reward, onBuy))
                .Oooo0OO()
        }
    }

    private var binding: PopGetRewardBinding? = null

    override fun onDismiss() {
        super.onDismiss()
        showing = false
    }

    override fun onCreate() {
        super.onCreate()
        PopGetRewardBinding.bind(popupImplView).also { binding = it }?.run {
            tvCurrency.apply {
                // A SpanUtils bound to the TextView writes the joined text into that view when
                // create is called.
                SpanUtils.with(this).apply {
                    this.append("US")
                    append("$")
                    create()
                }
            }

            tvAmount.text = PriceKit.formatPrice(reward, BigDecimal(100))
            btnClose.setOnClickListener {
                o00oO0o_2.OooO0O0(it)
                dismiss()
            }
            btnBuy.setOnClickListener {
                o00oO0o_2.OooO0O0(it)
                dismissWith { onBuy() }
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_get_reward
}
