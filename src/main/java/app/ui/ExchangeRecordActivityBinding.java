/*
 * Holds a screen's root ConstraintLayout, an image view, an inner content ConstraintLayout and a
 * RecyclerView, all passed to the constructor; getRoot returns root, not content.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExchangeRecordActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RecyclerView list;

    /**
     * root and content share a type, so their argument order decides which one getRoot returns.
     */
    public ExchangeRecordActivityBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView icon,
        @NonNull ConstraintLayout content,
        @NonNull RecyclerView list) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
