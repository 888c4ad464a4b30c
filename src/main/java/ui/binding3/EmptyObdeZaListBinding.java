/*
 * Inflates empty_yun_phone_list, finds its icon and text views, and wraps them with the
 * ConstraintLayout root. A missing view stops construction with an exception that names its
 * resource. The two-argument inflate sends every call to the three-argument one with attaching
 * turned off. Both lookups run only after the optional addView.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

import support.ViewFinder;

public final class EmptyObdeZaListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView emptyIcon;

    @NonNull public final AppCompatTextView emptyText;

    public EmptyObdeZaListBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView emptyIcon, @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable RecyclerView parent) {
        // This overload always passes false. The RecyclerView is used only as the inflate parent
        // and is never added to here.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static EmptyObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_yun_phone_list, parent, false);
        // A null parent with attachToParent true is skipped quietly here instead of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }

        int id;
        // Lookups run in a fixed order, icon first and then text. The text lookup never runs if
        // the icon is missing.
        id = R.id.ic_empty;
        AppCompatImageView emptyIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
        if (emptyIcon != null) {
            id = R.id.tv_empty_content;
            AppCompatTextView emptyText = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
            if (emptyText != null) {
                // Both views were found. The root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new EmptyObdeZaListBinding((ConstraintLayout) root, emptyIcon, emptyText);
            }
        }

        // id holds the first view that could not be found
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
