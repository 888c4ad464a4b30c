/*
 * Holds typed references to a FrameLayout root and the one RTextView inside it, so callers reach
 * the text view without doing their own lookups. inflate builds the tree from
 * list_item_pop_preview, adds it to the parent when asked, and passes the root to bind. bind finds
 * the text view and wraps both views in a new instance. bind also works on a tree that was
 * inflated somewhere else.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

import com.ruffian.library.widget.RTextView;

public final class ButtonFrameBinding2 implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final RTextView button;

    public ButtonFrameBinding2(@NonNull FrameLayout rootView, @NonNull RTextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates list_item_pop_preview (a FrameLayout around one RTextView); attaching needs a
     * non-null parent.
     */
    @NonNull
    public static ButtonFrameBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand afterwards makes inflate
        // return the layout's own root rather than the parent. bind needs that root, because it
        // casts it to FrameLayout.
        View root = inflater.inflate(R.layout.list_item_pop_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonFrameBinding2 bind(@NonNull View rootView) {
        int id = R.id.list_item_pop_tv_name;
        RTextView button = ViewBindings.findChildViewById(rootView, id);
        // A null result means the layout has no such child. The message uses the resource name
        // instead of the raw int, so the failure can be read.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This cast only holds if the view passed in is a FrameLayout. A root of any other type
        // throws ClassCastException here.
        return new ButtonFrameBinding2((FrameLayout) rootView, button);
    }
}
