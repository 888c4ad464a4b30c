/*
 * Keeps an RLinearLayout root together with its icon, RecyclerView and text view as final
 * references, and getRoot returns that root. The constructor does no lookup or checking. It only
 * stores what it receives.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class LinearItemBinding implements ViewBinding {
    @NonNull public final RLinearLayout rootView;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final AppCompatTextView textView;

    /**
     * The argument order here matches the field order, so each parameter maps one-to-one onto the
     * field of the same name.
     */
    public LinearItemBinding(@NonNull RLinearLayout rootView,
        @NonNull AppCompatImageView iconView, @NonNull RecyclerView recyclerView,
        @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
