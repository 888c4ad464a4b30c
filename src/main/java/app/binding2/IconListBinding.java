/*
 * View holder for a layout with a ConstraintLayout root, a leading image, an inner content
 * ConstraintLayout, an action icon and a RecyclerView. It is filled only through its constructor
 * from views the caller has found, and getRoot returns the outer root rather than contentLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores the arguments as they are; no view is checked or searched.
     */
    public IconListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView actionIcon, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionIcon = actionIcon;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
