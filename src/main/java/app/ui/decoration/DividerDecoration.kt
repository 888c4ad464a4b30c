/*
 * Draws a horizontal divider at the bottom of each visible item of a vertical list, in the space
 * the inherited offsets leave below it. The divider of the last adapter item is never drawn, and
 * that of the first only when hideFirst is false. Hidden dividers get empty bounds rather than
 * being skipped.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * description: 通用的子项分割线
 */
class DividerDecoration(context: Context, private val hideFirst: Boolean) : DividerItemDecoration(context, VERTICAL) {

    /**
     * Reused for every child, so drawing allocates no Rect.
     */
    private val decorBounds: Rect = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        canvas.save()

        val layoutLeft: Int
        val layoutRight: Int
        // With padding clipping on, dividers span only the padded width and the canvas is clipped;
        // save and restore keep that clip to this call.
        if (parent.clipToPadding) {
            layoutLeft = parent.paddingStart
            layoutRight = parent.width - parent.paddingEnd
            canvas.clipRect(
                layoutLeft, parent.paddingTop,
                layoutRight, parent.height - parent.paddingBottom
            )
        } else {
            layoutLeft = 0
            layoutRight = parent.width
        }

        val childCount = parent.childCount
        val itemCount = parent.layoutManager?.itemCount ?: 0
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, decorBounds)
            // Adding translationY makes dividers follow items while they animate.
            val bottom = decorBounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            // Branches are tried in order, so with one item, position 0 takes the first branch and
            // its divider shows unless hideFirst is set. A child without an adapter position (-1)
            // gets a divider, except when itemCount is 0 and it matches itemCount - 1.
            when (parent.getChildAdapterPosition(child)) {
                0 -> if (!hideFirst) {
                    divider.setBounds(layoutLeft, top, layoutRight, bottom)
                } else {
                    divider.setBounds(0, 0, 0, 0)
                }
                itemCount - 1 -> divider.setBounds(0, 0, 0, 0)
                else -> divider.setBounds(layoutLeft, top, layoutRight, bottom)
            }
            divider.draw(canvas)
        }

        canvas.restore()
    }
}
