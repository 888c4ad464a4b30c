package com.ld.common.ui.base

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import razerdp.basepopup.BasePopupWindow

/**
 * A [BasePopupWindow] whose content is reached through a view binding: [binding] is built with
 * [viewBindingFactory] from the view given to setContentView, so it is ready right after that call.
 */
abstract class ViewBindingBasePopup<VB : ViewBinding>(
    context: Context,
    private val viewBindingFactory: (View) -> VB,
) : BasePopupWindow(context) {

    lateinit var binding: VB
        private set

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = viewBindingFactory(contentView)
    }
}
