/*
 * Sets item offsets for a grid so the horizontal gaps between columns and at both outer edges are
 * equal, with space above every item. The only constructor converts spacing from dp to pixels and
 * sets both flags true, so the edge-inclusive branch and top spacing are the paths that run.
 * Right-to-left layouts swap the left and right values.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * RecyclerView GridLayoutManager 等距分隔线装饰。
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean hasTopSpacing;
    public final boolean firstRowSpacing;
    public final boolean isRtl;

    public GridSpacingDecoration(@NonNull Context context, int spanCount, float spacingDp) {
        this.spanCount = spanCount;
        this.spacing = AutoSizeUtils.dp2px(context, spacingDp);
        this.hasTopSpacing = true;
        this.firstRowSpacing = true;
        this.isRtl = CardTypeFormatter.isRtl();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as those being removed, keep their current
        // offsets.
        if (position == RecyclerView.NO_POSITION) return;

        // The column is taken as position modulo spanCount, which assumes each item spans one
        // column.
        int column = position % spanCount;

        if (firstRowSpacing) {
            if (isRtl) {
                outRect.right = spacing - column * spacing / spanCount;
                outRect.left = (column + 1) * spacing / spanCount;
            } else {
                // With spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1
                // gets 20 and 20, and column 2 gets 10 and 30, so every gap totals 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
            }
        } else {
            if (isRtl) {
                outRect.right = column * spacing / spanCount;
                outRect.left = spacing - (column + 1) * spacing / spanCount;
            } else {
                // Without edge spacing the outer margins are 0 and only the inner gaps are shared
                // between neighbours.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        }

        if (hasTopSpacing) {
            // Every row, the first included, gets spacing above it and nothing below.
            outRect.top = spacing;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
