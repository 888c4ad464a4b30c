/*
 * Spaces a two-column grid. Items at even adapter positions take mLeftPx on their outer side, and
 * odd positions take mRightPx. The inner sides of both columns each take half of mMarginPx. The
 * sides are swapped when isRtl is true, and every item gets mBottomPx below it.
 */
package com.ld.welfare

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CardTypeFormatter

class WelOrderItemMarginDecoration(private val mLeftPx: Int,
                                   private val mRightPx: Int,
                                   private val mBottomPx: Int,
                                   private val mMarginPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // This is integer division, so a margin of 15 gives 7 on each side and a 14 px gap between
        // the columns.
        val halfMargin = mMarginPx / 2
        // A view being removed reports NO_POSITION (-1), and -1 % 2 is -1. Neither branch then
        // runs, so only the bottom offset is set.
        when (parent.getChildAdapterPosition(view) % 2) {
            0 -> {

                // When isRtl is true, the sides swap so that the outer margin mLeftPx goes on the
                // right.
                if (CardTypeFormatter.isRtl()) {
                    outRect.left = halfMargin
                    outRect.right = mLeftPx

                } else {
                    outRect.left = mLeftPx
                    outRect.right = halfMargin
                }

            }

            1 -> {
                if (CardTypeFormatter.isRtl()) {

                    outRect.left = mRightPx
                    outRect.right = halfMargin
                } else {
                    outRect.left = halfMargin

                    outRect.right = mRightPx
                }

            }
        }

        outRect.bottom = mBottomPx
    }
}
