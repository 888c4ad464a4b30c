package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * Holds a title and a value text under an RConstraintLayout root.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Arguments are stored as given, with the root view in root.
     */
    public TextPairBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText) {
        this.root = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
