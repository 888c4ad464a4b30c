package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout. Every field is non-null and fixed at construction.
 */
public final class ExchangeOrderItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView text;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final RConstraintLayout panel;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * root and panel are both RConstraintLayout, so swapping them compiles but attaches the wrong
     * container.
     */
    public ExchangeOrderItemBinding(
        @NonNull RConstraintLayout root,
        @NonNull RTextView text,
        @NonNull AppCompatTextView label,
        @NonNull RConstraintLayout panel,
        @NonNull AppCompatImageView icon) {
        this.root = root;
        this.text = text;
        this.label = label;
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
