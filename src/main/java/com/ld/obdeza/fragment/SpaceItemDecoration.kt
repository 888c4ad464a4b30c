/*
 * Spreads RecyclerView items evenly: it splits the width left after padding and spacing*itemCount
 * into itemCount+1 equal gaps, one before each item plus one after the last.
 */
package com.ld.obdeza.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        if (itemCount <= 0) return

        // Example: width 1000, no padding, spacing 100, 3 items gives 700 free, so each gap is
        // 175; integer division drops any remainder, and a negative free width clamps to 0.
        val totalSpacing = spacing * itemCount
        val availableWidth = (parent.width - parent.paddingLeft - parent.paddingRight - totalSpacing).coerceAtLeast(0)
        val itemWidth = availableWidth / (itemCount + 1)

        // 剩余宽度等分后作为每项左侧间距
        outRect.left = itemWidth
        // 最后一项右侧也留出同样的间距
        if (position == itemCount - 1) {
            outRect.right = itemWidth
        }

    }
}
