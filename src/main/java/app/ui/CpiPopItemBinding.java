package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout. Every field is non-null and set once.
 */
public final class CpiPopItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final RTextView text;
    @NonNull
    public final RImageView image;
    @NonNull
    public final AppCompatTextView label;

    /**
     * The arguments must follow the declared order.
     */
    public CpiPopItemBinding(
        @NonNull RConstraintLayout root,
        @NonNull RTextView text,
        @NonNull RImageView image,
        @NonNull AppCompatTextView label) {
        this.root = root;
        this.text = text;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
