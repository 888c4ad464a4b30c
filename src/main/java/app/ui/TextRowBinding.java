/*
 * Binds a one-label row layout. inflate inflates the row against an optional parent, adds it when
 * asked and hands it to bind. bind finds the label, throws if it is absent, and casts the root to
 * LinearLayout before constructing. The constructor can also be called directly with views found
 * elsewhere.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * A simple text label row.
 * <p>Layout: a {@link LinearLayout} containing a single {@link AppCompatTextView}
 * (R.layout.item_text_row).</p>
 */
public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView label;

    public TextRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself; passing attachToParent
        // true with a null parent makes addView throw.
        View root = inflater.inflate(com.ld.common.R.layout.item_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        AppCompatTextView label = rootView.findViewById(com.ld.common.R.id.tv_text_row_label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(com.ld.common.R.id.tv_text_row_label)));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after the label was
        // found.
        return new TextRowBinding((LinearLayout) rootView, label);
    }
}
