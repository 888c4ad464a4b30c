package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表/网格间距：edgeSpacing 为首尾两侧（网格为左右两边）的留白，itemSpacing 为相邻两项之间的间距
 * （网格中列与列、行与行之间都是这个值）。
 *
 * In a grid every column gets the same total offset, so the cells keep equal widths: 3 columns
 * with edgeSpacing 0 and itemSpacing 8 give left/right offsets of 0/5, 3/3 and 5/0 (rounded).
 */
class SpaceItemDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount

        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = lm.spanCount
                val lookup = lm.spanSizeLookup
                val column = lookup.getSpanIndex(position, spanCount)
                val row = lookup.getSpanGroupIndex(position, spanCount)
                // Each column's share of the edges and gaps, so every cell loses the same width.
                val share = (2f * edgeSpacing + (spanCount - 1) * itemSpacing) / spanCount
                val left = edgeSpacing + column * (itemSpacing - share)
                val colSpan = lookup.getSpanSize(position)
                val lastColumn = column + colSpan - 1
                val right = share - (edgeSpacing + lastColumn * (itemSpacing - share))
                if (lm.orientation == RecyclerView.VERTICAL) {
                    outRect.left = Math.round(left)
                    outRect.right = Math.round(right)
                    outRect.top = if (row > 0) itemSpacing else 0
                } else {
                    outRect.top = Math.round(left)
                    outRect.bottom = Math.round(right)
                    outRect.left = if (row > 0) itemSpacing else 0
                }
            }
            is LinearLayoutManager -> {
                val first = position == 0
                val last = position == itemCount - 1
                if (lm.orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = if (first) edgeSpacing else itemSpacing
                    outRect.right = if (last) edgeSpacing else 0
                } else {
                    outRect.top = if (first) edgeSpacing else itemSpacing
                    outRect.bottom = if (last) edgeSpacing else 0
                }
            }
            else -> {
                outRect.set(itemSpacing / 2, itemSpacing / 2, itemSpacing / 2, itemSpacing / 2)
            }
        }
    }
}
