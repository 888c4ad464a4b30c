/*
 * Holds a screen's root ConstraintLayout, an image view, an inner content ConstraintLayout and a
 * RecyclerView, all passed to the constructor; getRoot returns root.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class WelfareRecordActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RecyclerView list;

    /**
     * root and content share a type, so their argument order decides which one getRoot returns.
     */
    public WelfareRecordActivityBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView image,
        @NonNull ConstraintLayout content,
        @NonNull RecyclerView list) {
        this.root = root;
        this.image = image;
        this.content = content;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
