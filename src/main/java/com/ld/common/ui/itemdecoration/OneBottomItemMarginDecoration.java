/*
 * Adds a margin after the last adapter item of a RecyclerView run by a LinearLayoutManager. In
 * vertical lists the margin goes below that item. In horizontal lists it goes on the trailing
 * edge, which is the left side when CardTypeFormatter.isRtl() is true and the right side
 * otherwise. Offsets for every other item are left untouched.
 */
package com.ld.common.ui.itemdecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

public class OneBottomItemMarginDecoration extends RecyclerView.ItemDecoration {

    public int margin = 0;

    public OneBottomItemMarginDecoration(@Px int margin) {
        this.margin = margin;
    }

    @NonNull
    public final LinearLayoutManager getLinearLayoutManager(@NonNull RecyclerView parent) {
        // Runs on every offset pass, so any other manager, or none at all, throws
        // IllegalStateException as soon as items are laid out.
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
        }
        return  (LinearLayoutManager) layoutManager;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final LinearLayoutManager linearLayoutManager = getLinearLayoutManager(parent);
        final int position = parent.getChildAdapterPosition(view);
        // With no adapter, itemCount stays 0 and the last-item test compares the position against
        // -1, which is the value RecyclerView.NO_POSITION has.
        int itemCount = 0;
        if (parent.getAdapter() != null)
            itemCount = parent.getAdapter().getItemCount();
        Log.e("111", "getItemOffsets:itemCount -->  " + itemCount);
        Log.e("111", "getItemOffsets:position -->  " + position);
        // Example: with 5 items only position 4 matches, since 4 == 5 - 1.
        if(position == itemCount - 1) {
            if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                outRect.bottom = margin;
            } else {
                if (CardTypeFormatter.isRtl()) {
                    outRect.left = margin;
                } else {
                    outRect.right = margin;
                }
            }
        }
    }
}
