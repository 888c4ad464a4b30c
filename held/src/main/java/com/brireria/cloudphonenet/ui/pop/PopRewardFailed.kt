/*
 * Shows a full-screen popup explaining why a reward claim failed, choosing its title and body text
 * from the TipModel passed to show. A shared showing flag in the companion blocks a second popup
 * until onDismiss clears it. The consult row starts hidden and is revealed only for IP_REPEAT. The
 * close button dismisses and then calls onClose, while the consult row dismisses without ever
 * calling onClose.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import com.ld.common.R
import com.ld.common.utils.FirestoreReporter
import com.ld.common.utils.UrlUtils
import com.brireria.cloudphonenet.databinding.PopGetRewardFailedBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import me.kang.engine.getString
import me.kang.engine.gone
import me.kang.engine.visible
import o00o0Oo.o00000
import o00oo0Oo.o00oO0o_2

class PopRewardFailed constructor(
    context: Context,
    private val onClose: () -> Unit,
    private val model: TipModel
) : FullScreenPopupView(context) {

    companion object {
        private var showing = false

        @JvmStatic
        fun show(context: Context, onClose: () -> Unit, model: TipModel = TipModel.OTHER) {
            if (showing) return
            showing = true
            o00000.OooO0O0_2(context)
                .Oooo000(false)
                .Oooo0o0(true)
                .Oooo0o(false)
                .OooOOo(
                    PopRewardFailed(
                        context = context,
                        model = model,
                        onClose = onClose,
                    )
                ).Oooo0OO()
        }
    }

    private var binding: PopGetRewardFailedBinding? = null

    override fun onDismiss() {
        super.onDismiss()
        showing = false
    }

    override fun onCreate() {
        super.onCreate()
        PopGetRewardFailedBinding.bind(popupImplView).also{binding = it }?.run{
            /**
             * 咨询我们 fb
             */
            llConsultMe.setOnClickListener {
                // The click report and the link opening both run after the popup has closed, using
                // the clicked view's context to launch the external page.
                dismissWith {
                    o00oO0o_2.OooO0O0(it)
                    FirestoreReporter.reportClick("click_FB奖励问题")
                    UrlUtils.openUrl(it.context, "https://www.facebook.com/exampleapp")
                }
            }
            // Hidden by default for every case, so only the IP_REPEAT branch below makes it
            // visible.
            llConsultMe.gone()
            when(model){
                // 设备被领取过，IP没有
                TipModel.DEVICE_REPEAT -> {
                    tvTitle.text = getString(R.string.wel_get_failed)
                    tvContent.text = getString(R.string.reward_got_again)
                }

                // IP 有记录，不能领取
                TipModel.IP_REPEAT -> {
                    llConsultMe.visible()
                    tvTitle.text = getString(R.string.wel_get_failed)
                    tvContent.text = getString(R.string.reward_consult_me_with_problem)
                }
                else -> {
                    tvTitle.text = getString(R.string.reward_failed_content1)
                    tvContent.text = getString(R.string.reward_failed_content2)
                }
            }
            btnClose.setOnClickListener {
                o00oO0o_2.OooO0O0(it)
                dismissWith { onClose() }
            }
        }
    }

    /**
     * Fully qualified because the imported R in this file is com.ld.common.R, which supplies the
     * strings used above, while this layout is in the app's own resources.
     */
    override fun getImplLayoutId(): Int = com.brireria.cloudphonenet.R.layout.pop_get_reward_failed
}
