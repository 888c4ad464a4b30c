/*
 * Sets horizontal offsets for a two-column grid. Even adapter positions form the first column and
 * odd positions the second. Each item's outer edge gets marginLeft or marginRight, and its inner
 * edge gets half the total gap, so two neighbours together make up the full gap. Under RTL the
 * first column sits on the right, so both sides are swapped.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

public class TwoGridItemMarginDecoration extends RecyclerView.ItemDecoration {

    public int marginLeft = 0;
    public int marginRight = 0;
    public int halfGridPx = 0;

    /**
     *
     * @param mMarginLeftPx 左间距
     * @param mMarginRightPx 右间距
     * @param mGridAllPx 格子间总间距
     */
    public TwoGridItemMarginDecoration(int mMarginLeftPx, int mMarginRightPx, int mGridAllPx) {
        this.marginLeft = mMarginLeftPx;
        this.marginRight = mMarginRightPx;
        // A right shift by one halves the gap and rounds down: a total of 25 gives 12 per side, so
        // neighbours end up 24 apart.
        halfGridPx = mGridAllPx >> 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // In Java, NO_POSITION (-1) % 2 is -1, which matches neither branch, so such a view gets
        // no offsets.
        final int mod = position % 2;
        if(mod == 0) {
            if (CardTypeFormatter.isRtl()) {
                outRect.left = halfGridPx;
                outRect.right = marginLeft;
            } else {
                outRect.left = marginLeft;
                outRect.right = halfGridPx;
            }
        }  else if(mod == 1) {
            if (CardTypeFormatter.isRtl()) {
                outRect.left = marginRight;
                outRect.right = halfGridPx;
            } else {
                outRect.left = halfGridPx;
                outRect.right = marginRight;
            }
        }
    }

}
