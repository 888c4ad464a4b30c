/*
 * Leaves an 8dp gap only between cells of a three-column grid, so the outer edges stay flush.
 */
package app.callbacks2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 三列网格间距装饰：非首列左侧 8dp，非首行顶部 8dp。
 */
class ThreeColumnSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = AutoSizeUtils.dp2px(parent.context, 8f)
        val position = parent.getChildAdapterPosition(view)
        // Position 4 gets left space because 4 % 3 = 1, and top space because it is at least 3.
        // Position 2 gets neither.
        outRect.left = if (position % 3 > 0) space else 0
        outRect.right = 0
        outRect.top = if (position >= 3) space else 0
    }
}
