/*
 * Pairs a FrameLayout root with a RecyclerView as final, non-null references, and getRoot returns
 * the FrameLayout. No lookup happens here, so the caller must pass in both views already found.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    public FrameRecyclerBinding(@NonNull FrameLayout rootView,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
