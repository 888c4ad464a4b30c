package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.smile.widget.LDImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout. Every field is non-null and fixed at construction.
 */
public final class CommodityItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LDImageView image;
    @NonNull
    public final RTextView text;
    @NonNull
    public final AppCompatTextView label;

    /**
     * The arguments must follow the declared order.
     */
    public CommodityItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull LDImageView image,
        @NonNull RTextView text,
        @NonNull AppCompatTextView label) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
