/*
 * Shows a centered XPopup dialog with a title, a message and two buttons. Each button is briefly
 * disabled, the dialog is dismissed, and its callback runs through dismissWith. onCreate binds the
 * inflated layout, and initView fills the texts, colors and listeners from the constructor values.
 * The companion's launch resolves string resources, sets the black40 shade color through popupInfo
 * and shows the dialog. launch always passes a null left callback, so that dialog's left button
 * only closes it. The companion's click helpers repeat the listener logic for callers that hold a
 * PopVaTips.
 */
package com.ld.library.virtual

import android.annotation.SuppressLint
import android.content.Context

import app.click2.ClickDebounceUtils

import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.ruffian.library.widget.RTextView

import databinding.PopVaTipsBinding

@SuppressLint("ViewConstructor")
class PopVaTips(
    context: Context,
    private val title: String,
    private val content: String,
    private val leftBtn: String?,
    private val rightBtn: String?,
    private val onRightBtnColor: Int?,
    private val onLeftBlock: (() -> Unit)? = null,
    private val onRightBlock: () -> Unit,
) : CenterPopupView(context) {

    /**
     * This field is set in onCreate, but initView takes the binding as a parameter instead of
     * reading it.
     */
    private var popBinding: PopVaTipsBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_va_tips

    override fun onCreate() {
        super.onCreate()
        val binding = PopVaTipsBinding.bind(popupImplView)
        popBinding = binding
        initView(binding)
    }

    private fun initView(popBinding: PopVaTipsBinding) {
        popBinding.popVaTitle.text = title
        popBinding.popVaContent.text = content
        val rightButton: RTextView = popBinding.popVaRightBtn
        // onRightBtnColor is a color resource id, not a color value, because it goes through
        // ColorUtils.getColor. When it is null, the text falls back to color_FF9900.
        onRightBtnColor?.let { rightButton.setTextColor(ColorUtils.getColor(it)) } ?: run {
            rightButton.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_FF9900))
        }
        // A null label and an empty label both fall back to the cancel and confirm strings. For
        // example, leftBtn = "" shows the cancel text.
        popBinding.popVaLeftBtn.text =
            leftBtn?.takeIf { it.isNotEmpty() } ?: context.getString(com.ld.common.R.string.cancel)
        rightButton.text =
            rightBtn?.takeIf { it.isNotEmpty() } ?: context.getString(com.ld.common.R.string.confirm)

        popBinding.popVaLeftBtn.setOnClickListener {
            ClickDebounceUtils.disableBriefly(it)
            // The left callback may be null, in which case this click only dismisses the dialog.
            dismissWith {
                invokeLeftBlock(this@PopVaTips)
            }
        }

        rightButton.setOnClickListener {
            ClickDebounceUtils.disableBriefly(it)
            dismissWith {
                onRightBlock.invoke()
            }
        }
    }

    companion object TipsLauncher {
        /** After the dismiss of the left button: runs the optional left block. */
        @JvmStatic
        fun invokeLeftBlock(pop: PopVaTips) {
            pop.onLeftBlock?.invoke()
        }

        /** The left button: the left callback runs after the dismiss finishes. */
        @JvmStatic
        fun onLeftClick(pop: PopVaTips, v: android.view.View) {
            ClickDebounceUtils.disableBriefly(v)
            pop.dismissWith { invokeLeftBlock(pop) }
        }

        /** The right button: the right callback runs after the dismiss finishes. */
        @JvmStatic
        fun onRightClick(pop: PopVaTips, v: android.view.View) {
            ClickDebounceUtils.disableBriefly(v)
            pop.dismissWith { pop.onRightBlock.invoke() }
        }

        /**
         * title and content are string resource ids resolved here. leftBtn and rightBtn stay null
         * when omitted, so initView's cancel and confirm defaults apply.
         */
        fun launch(
            context: Context,
            title: Int,
            content: Int,
            leftBtn: Int? = null,
            rightBtn: Int? = null,
            onRightBtnColor: Int? = null,
            onRightBlock: () -> Unit
        ) {
            val popup: BasePopupView = PopVaTips(
                context = context,
                title = context.getString(title),
                content = context.getString(content),
                leftBtn = leftBtn?.let { context.getString(it) },
                rightBtn = rightBtn?.let { context.getString(it) },
                onRightBtnColor = onRightBtnColor,
                onLeftBlock = null,
                onRightBlock = onRightBlock
            )
            // popupInfo is replaced before show, so the shade color is already in place when the
            // dialog appears.
            popup.popupInfo = PopupInfo().apply {
                shadowBgColor = ColorUtils.getColor(com.ld.common.R.color.black40)
            }
            popup.show()
        }
    }

}
