/*
 * Binds the empty_contact_service layout, a ConstraintLayout holding one RTextView button. inflate
 * creates the tree with no parent and passes it to bind, which finds the button by
 * R.id.empty_rtv_contact and builds the binding, or throws a NullPointerException naming that id
 * when the layout lacks it.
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

public final class SimpleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RTextView button;

    public SimpleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView button) {
        this.root = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    /** Inflates empty_contact_service without a parent. */
    @NonNull
    public static SimpleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; whoever adds getRoot
        // to a view group supplies them.
        return bind(inflater.inflate(R.layout.empty_contact_service, null, false));
    }

    @NonNull
    public static SimpleButtonBinding bind(@NonNull View rootView) {
        int id = R.id.empty_rtv_contact;
        RTextView button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to ConstraintLayout, so binding a view of another class throws
        // ClassCastException once the button has been found.
        return new SimpleButtonBinding((ConstraintLayout) rootView, button);
    }
}
