/*
 * A pager tab title that applies a fixed padding once at construction, then on every selection
 * change lets the base class run first and switches the text size between a normal and a selected
 * value, also toggling fake-bold on its paint when bold mode is on.
 */
package com.ld.common.vp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@SuppressLint("ViewConstructor")
class VPagerTitleView(
    context: Context,
    private val paddingRect: Rect,
    private val isSelectBoldMode: Boolean,
    private val textSizeNormal: Float,
    private val textSizeSelect: Float,
) :
    SimplePagerTitleView(context) {
    init {
        setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)
    }

    /**
     * Calling super first means the size and bold settings here are applied after the base class's
     * own deselect handling.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        if (isSelectBoldMode)
            paint.isFakeBoldText = false
        textSize = textSizeNormal
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        if (isSelectBoldMode)
            paint.isFakeBoldText = true
        textSize = textSizeSelect
    }
}
