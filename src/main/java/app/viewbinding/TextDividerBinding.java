/*
 * Holds a root RConstraintLayout with a label text view and a divider, and returns the root from
 * getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class TextDividerBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Typed as plain View, so the constructor accepts any view for the divider.
     */
    @NonNull
    public final View divider;

    public TextDividerBinding(
        @NonNull RConstraintLayout rootView,
        @NonNull AppCompatTextView view,
        @NonNull AppCompatTextView label2,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.label = label2;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
