/*
 * Sets item offsets for a grid RecyclerView so that gaps between columns are equal, splitting the
 * spacing between neighbouring items by column index. The column is the adapter position modulo
 * spanCount, so each item is taken to fill one span. In right-to-left layouts the left and right
 * offsets swap.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;
    public final boolean includeTop;
    public final boolean isRtl;

    public GridSpacingItemDecoration(Context context, int spanCount, float spacing, boolean includeEdge, boolean includeTop) {
        this.spanCount = spanCount;
        // Spacing is given in dp and stored in pixels.
        this.spacing = AutoSizeUtils.dp2px(context, spacing);
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.isRtl = CardTypeFormatter.isRtl();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        int column = position % spanCount; // item column
        // With edges, e.g. spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and
        // 10/30, so each gap and both outer edges are 30. Without edges they get 0/20, 10/10 and
        // 20/0.
        if (includeEdge) {
            if (isRtl) {
                outRect.right = spacing - ((column * spacing) / spanCount);
                outRect.left = ((column + 1) * spacing) / spanCount;
            } else {
                outRect.left = spacing - ((column * spacing) / spanCount);
                outRect.right = ((column + 1) * spacing) / spanCount;
            }
        } else {
            if (isRtl) {
                outRect.right = (column * spacing) / spanCount;
                outRect.left = spacing - (((column + 1) * spacing) / spanCount);
            } else {
                outRect.left = (column * spacing) / spanCount;
                outRect.right = spacing - (((column + 1) * spacing) / spanCount);
            }
        }

        // Vertical spacing is only ever added above an item; bottom is always 0.
        if (includeTop) {
            outRect.top = spacing;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
