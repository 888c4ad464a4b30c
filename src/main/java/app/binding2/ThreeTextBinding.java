package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the three text views of one inflated layout; getRoot returns the ConstraintLayout.
 */
public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Arguments are stored as given, with the root view in root.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView detailText) {
        this.root = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
