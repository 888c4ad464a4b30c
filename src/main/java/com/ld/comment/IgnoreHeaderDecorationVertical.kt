/*
 * Draws vertical-list dividers at the bottom of each visible child, like DividerItemDecoration. It
 * leaves out the divider for the last adapter item, and also for position 0 when ignoreHeader is
 * true. Item offsets still come from the base class, which gives every item the drawable's height,
 * so a hidden divider leaves its gap empty instead of removing it. With clipToPadding set, drawing
 * is clipped to the padded area.
 */
package com.ld.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class IgnoreHeaderDecorationVertical(context: Context, val ignoreHeader: Boolean) :
    DividerItemDecoration(context, VERTICAL) {
    private val tempRect: Rect = Rect()

    @SuppressLint("RestrictedApi")
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a divider drawable there is nothing to draw.
        if (drawable == null) {
            return
        }
        // This save is paired with the restore at the end so the padding clip does not leak into
        // later drawing.
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingStart
            right = parent.width - parent.paddingEnd
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        // 不需要处理orientation,一直在垂直方向
        val childCount = parent.childCount
        // With no layout manager, itemCount is 0, so the last-item test compares against -1.
        val itemCount = parent.layoutManager?.itemCount ?: 0
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            val bottom = tempRect.bottom + Math.round(child.translationY)
            // The divider fills the bottom strip of the decorated bounds, and translationY keeps
            // it moving with animated children.
            val top = bottom - drawable!!.intrinsicHeight
            val position = parent.getChildAdapterPosition(child)
            // header divider is hidden when ignoreHeader is set, the last item never gets one
            if (position == 0) {
                if (ignoreHeader) {
                    // Empty bounds make the draw call below paint nothing, so one draw call serves
                    // all three branches.
                    drawable!!.setBounds(0, 0, 0, 0)
                } else {
                    drawable!!.setBounds(left, top, right, bottom)
                }
            } else if (position == itemCount - 1) {
                // With 5 items, position 4 gets empty bounds and shows no divider.
                drawable!!.setBounds(0, 0, 0, 0)
            } else {
                drawable!!.setBounds(left, top, right, bottom)
            }
            drawable!!.draw(canvas)
        }
        canvas.restore()
    }
}
