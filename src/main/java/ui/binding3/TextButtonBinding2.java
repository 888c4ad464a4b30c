/*
 * Binds the permission_mana_denied layout, a ConstraintLayout root holding one RTextView with the
 * id empty_rtv_contact. inflate builds the view tree with no parent and hands it to bind. bind
 * looks up the child, throws if it is absent, and otherwise wraps both views.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

import com.ruffian.library.widget.RTextView;

public final class TextButtonBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RTextView actionButton;

    public TextButtonBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull RTextView actionButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates permission_mana_denied without a parent. */
    @NonNull
    public static TextButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.permission_mana_denied, null, false));
    }

    @NonNull
    public static TextButtonBinding2 bind(@NonNull View rootView) {
        // If the child is missing, the message carries the full resource name of
        // empty_rtv_contact. The later cast throws ClassCastException for a root that is not a
        // ConstraintLayout, so another layout with the same child id still cannot be bound here.
        int id = R.id.empty_rtv_contact;
        RTextView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new TextButtonBinding2((ConstraintLayout) rootView, actionButton);
    }
}
