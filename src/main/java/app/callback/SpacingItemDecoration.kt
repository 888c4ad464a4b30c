/*
 * Spaces a two-column RecyclerView grid. Every item gets the same bottom spacing. Each column gets
 * half the side spacing on its inner edge, mirrored under right-to-left layout, so the middle gap
 * equals sideSpacing.
 */
package app.callback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CardTypeFormatter

class SpacingItemDecoration(
    val bottomSpacing: Int,
    val sideSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Integer halving: a sideSpacing of 15 gives 7 per side, so the middle gap is 14.
        val half = sideSpacing / 2

        // Kotlin's remainder of -1 is -1, so a view without an adapter position matches neither
        // branch and keeps its left and right.
        when (position % 2) {
            0 -> { // 左列
                if (CardTypeFormatter.isRtl()) {
                    outRect.left = half
                    outRect.right = 0
                } else {
                    outRect.left = 0
                    outRect.right = half
                }
            }
            1 -> { // 右列
                if (CardTypeFormatter.isRtl()) {
                    outRect.left = 0
                    outRect.right = half
                } else {
                    outRect.left = half
                    outRect.right = 0
                }
            }
        }

        // 行底部间距
        outRect.bottom = bottomSpacing
    }
}
