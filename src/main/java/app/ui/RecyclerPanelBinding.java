/*
 * Wraps a vertical panel built from a root, an icon, a list and seven text views. Callers build it
 * through the public constructor, passing all ten non-null views. Afterward they reach the
 * children through getRoot with a view lookup, since no child field exists.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/**
 * Generic vertical container with an icon, a list and text views; only the root is kept as a field.
 */
public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;

    public RecyclerPanelBinding(
            @NonNull RLinearLayout rootView,
            @NonNull AppCompatImageView item1,
            @NonNull RecyclerView item2,
            @NonNull AppCompatTextView item3,
            @NonNull AppCompatTextView item4,
            @NonNull AppCompatTextView item5,
            @NonNull AppCompatTextView item6,
            @NonNull AppCompatTextView item7,
            @NonNull AppCompatTextView item8,
            @NonNull AppCompatTextView item9) {
        this.rootView = rootView;
    }

    /**
     * getRoot returns the RLinearLayout root as a plain View.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
