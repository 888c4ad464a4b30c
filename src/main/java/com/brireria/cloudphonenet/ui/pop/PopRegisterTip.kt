/*
 * Shows a centered register prompt with a close icon, a dismiss text and a register button. The
 * first two only close it. The register button closes it and then runs onGoRegister. The static
 * showPopup() creates the popup through XPopup.Builder and ignores calls within 500 ms of the last
 * accepted one, using a shared lastTime. Its width is capped at 320 dp.
 */
package com.brireria.cloudphonenet.ui.pop

import android.content.Context
import android.view.View
import com.brireria.cloudphonenet.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import databinding.RegisterTipBinding
import app.coroutine.setOnClickListeners
import me.jessyan.autosize.utils.AutoSizeUtils

class PopRegisterTip(
    context: Context,
    private val onGoRegister: () -> Unit
) : CenterPopupView(context),
    View.OnClickListener {
    private var binding: RegisterTipBinding? = null

    override fun onCreate() {
        super.onCreate()
        val tipBinding = RegisterTipBinding.bind(popupImplView)
        binding = tipBinding
        // One listener serves all three views, so onClick tells them apart by comparing them with
        // the bound views.
        setOnClickListeners(
            this,
            tipBinding.closeIcon,
            tipBinding.dismissText,
            tipBinding.registerButton,
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.register_tip
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.closeIcon,
            binding?.dismissText -> {
                dismiss()
                return
            }

            binding?.registerButton -> {
                // onGoRegister runs only after the dismiss has finished, not while the prompt is
                // still on screen.
                dismissWith { onGoRegister() }
                return
            }
        }
    }

    override fun getMaxWidth(): Int {
        // Converts 320 dp to pixels for the current screen, so the cap scales with display
        // density.
        return AutoSizeUtils.dp2px(context, 320f)
    }

    companion object {
        @JvmField
        var lastTime = 0L

        /** The register button's action, once the popup is gone. */
        @JvmStatic
        fun runDelayed(pop: PopRegisterTip) = pop.onGoRegister()

        // 500ms 内的重复调用直接忽略
        @JvmStatic
        fun showPopup(context: Context, onGoRegister: () -> Unit) {
            // Example: after an accepted call at t=0, calls before t=500 return at once and a call
            // at t=500 is accepted.
            if (System.currentTimeMillis() - lastTime < 500) return
            lastTime = System.currentTimeMillis()
            XPopup.Builder(context).asCustom(PopRegisterTip(context, onGoRegister)).show()
        }
    }
}
