/*
 * Adds a leading margin only to the item at adapter position 0 of a list laid out by a
 * LinearLayoutManager. The margin goes above that item when the list is vertical, or on its start
 * edge when it is horizontal, which is the right side in right-to-left layouts.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

public final class FirstItemMarginDecoration extends RecyclerView.ItemDecoration {
    public final int margin;

    public FirstItemMarginDecoration(@Px int margin) {
        this.margin = margin;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager, or none, fails on every offset query rather than guessing the
        // orientation.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            // 1 is LinearLayoutManager.VERTICAL.
            if (linearLayoutManager.getOrientation() == 1) {
                rect.top = this.margin;
            } else if (CardTypeFormatter.isRtl()) {
                rect.right = this.margin;
            } else {
                rect.left = this.margin;
            }
        }
    }
}
