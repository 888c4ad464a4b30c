/*
 * Pairs a row's root with its name and value texts. It is built only through the public
 * constructor, which stores the three non-null views. getRoot returns the root so the row can be
 * added to a parent.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Key-value pair row: a name text and a value text.
 */
public final class LabelValueBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * nameText is an RTextView while valueText is a plain AppCompatTextView, so each supports a
     * different set of styling calls.
     */
    @NonNull
    public final RTextView nameText;

    @NonNull
    public final AppCompatTextView valueText;

    public LabelValueBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView nameText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
