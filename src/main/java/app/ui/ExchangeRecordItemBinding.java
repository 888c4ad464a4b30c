package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one item layout. Every field is non-null and set once.
 */
public final class ExchangeRecordItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RTextView text;
    @NonNull
    public final AppCompatTextView first;
    @NonNull
    public final AppCompatTextView second;
    @NonNull
    public final AppCompatTextView third;

    /**
     * first, second and third share a type, so their order must match the layout or the texts land
     * in the wrong views.
     */
    public ExchangeRecordItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull RTextView text,
        @NonNull AppCompatTextView first,
        @NonNull AppCompatTextView second,
        @NonNull AppCompatTextView third) {
        this.root = root;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
