/*
 * Pairs a RecyclerView with a nested EmptyCommonBinding, both held under one ConstraintLayout that
 * getRoot returns.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.EmptyCommonBinding;

public final class RecyclerWithHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds another binding object rather than a view, so the views it covers are reached through
     * that object's own fields.
     */
    @NonNull
    public final EmptyCommonBinding emptyCommon;

    public RecyclerWithHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull EmptyCommonBinding emptyCommon) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyCommon = emptyCommon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
