/*
 * Adds a margin before the first adapter item of a RecyclerView run by a LinearLayoutManager. In
 * vertical lists the margin goes above that item. In horizontal lists it goes on the leading edge,
 * which is the right side when CardTypeFormatter.isRtl() is true and the left side otherwise.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

public class OneTopItemMarginDecoration extends RecyclerView.ItemDecoration {

    public int margin = 0;

    public OneTopItemMarginDecoration(@Px int margin) {
        this.margin = margin;
    }

    @NonNull
    private LinearLayoutManager getLinearLayoutManager(@NonNull RecyclerView parent) {
        // Any layout manager other than a LinearLayoutManager or a subclass, including a missing
        // one, throws IllegalStateException during layout.
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
        }
        return (LinearLayoutManager) layoutManager;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final LinearLayoutManager linearLayoutManager = getLinearLayoutManager(parent);
        final int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 is changed; a view reported at NO_POSITION (-1) gets nothing.
        if(position == 0) {
            if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                outRect.top = margin;
            } else {
                if (CardTypeFormatter.isRtl()) {
                    outRect.right = margin;
                } else {
                    outRect.left = margin;
                }
            }
        }
    }
}
