package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * A simple text label row.
 * <p>Layout: a {@link LinearLayout} containing a single {@link AppCompatTextView}.</p>
 */
public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Both views are kept as given; label is the only child exposed.
     */
    public TextRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
