/*
 * Gives the items of a two-column list their side offsets from one spacing value. Even adapter
 * positions form the first column and odd ones the second, and each item gets the spacing only on
 * the side facing the other column. Sides are mirrored in right-to-left layouts.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CardTypeFormatter;

public final class AlternatingMarginDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int spacing = this.spacing;
        // A view with no adapter position (-1) gives -1 here and matches neither branch, so its
        // offsets stay as they were passed in.
        int column = recyclerView.getChildAdapterPosition(view) % 2;
        if (column == 0) {
            if (CardTypeFormatter.isRtl()) {
                rect.left = spacing;
                rect.right = 0;
                return;
            } else {
                rect.left = 0;
                rect.right = spacing;
                return;
            }
        }
        if (column == 1) {
            if (CardTypeFormatter.isRtl()) {
                rect.left = 0;
                rect.right = spacing;
            } else {
                rect.left = spacing;
                rect.right = 0;
            }
        }
    }
}
