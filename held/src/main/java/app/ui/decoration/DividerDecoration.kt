package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j_2

/**
 * description: 通用的子项分割线
 */
class DividerDecoration(context: Context, private val hideFirst: Boolean) : j_2(context) {

    private val decorBounds: Rect = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (a == null) return
        canvas.save()

        val layoutLeft: Int
        val layoutRight: Int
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
            val bottom = decorBounds.bottom + Math.round(child.translationY)
            val top = bottom - a!!.intrinsicHeight
            when (parent.getChildAdapterPosition(child)) {
                0 -> if (!hideFirst) {
                    a!!.setBounds(layoutLeft, top, layoutRight, bottom)
                } else {
                    a!!.setBounds(0, 0, 0, 0)
                }
                itemCount - 1 -> a!!.setBounds(0, 0, 0, 0)
                else -> a!!.setBounds(layoutLeft, top, layoutRight, bottom)
            }
            a!!.draw(canvas)
        }

        canvas.restore()
    }
}
