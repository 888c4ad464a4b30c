/*
 * Spreads a fixed horizontal spacing evenly across grid columns and adds top spacing on every row
 * after the first.
 */
package app.buy.price

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        
        val column = position % spanCount
        
        // 计算每个 item 的左右间距
        outRect.left = column * spacing / spanCount
        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Every column loses 20 pixels of width in total.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        
        // 对于第一行以外的 item，添加上间距
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
