/*
 * Single-button center dialog built on the common select layout. onCreate hides the left button
 * and its divider line, then fills the title and content. The right button, labelled btnText,
 * dismisses the dialog and runs onRight only after the dismiss finishes.
 */
package com.ld.welfare.pop

import android.content.Context

import com.ld.common.databinding.DialogSelectBinding
import app.coroutine.hideView

import com.ld.common.R
import com.lxj.xpopup.core.CenterPopupView

class PopWelFailed(
    context: Context,
    private val title: String,
    private val content: String,
    private val btnText: String,
    private val onRight: () -> Unit
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select
    }

    private var binding: DialogSelectBinding? = null

    override fun onCreate() {
        super.onCreate()
        DialogSelectBinding.bind(popupImplView).apply {
            binding = this
            // With the left button and line hidden, the right button is the only action left in
            // the layout.
            btnLeft.hideView()
            line.hideView()
            tvTip.text = title
            tvContent.text = content
            btnRight.apply {
                text = btnText
                setOnClickListener {
                    // onRight runs in the dismiss callback, so the caller acts after the dialog
                    // has closed.
                    dismissWith {
                        onRight()
                    }
                }
            }
        }
    }

    companion object {
        /** Runs the right button's action, once the popup is gone. */
        @JvmStatic
        fun onRightClick(pop: PopWelFailed) = pop.onRight()
    }
}
