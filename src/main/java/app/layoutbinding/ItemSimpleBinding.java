/*
 * View binding for item_simple: a LinearLayout root with an icon and a label. inflate creates the
 * view, optionally adds it to the parent, then calls bind, which looks up both children and throws
 * naming the first missing id.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;

public final class ItemSimpleBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final LinearLayout root;

    public ItemSimpleBinding(@NonNull LinearLayout root,
                             @NonNull AppCompatImageView iconView,
                             @NonNull AppCompatTextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    /**
     * Inflates item_simple into parent (attached only when attachToParent is set) and binds it.
     */
    @NonNull
    public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false. The parent still supplies layout params
        // for the root, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_simple, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated item_simple; a missing view throws naming its id.
     */
    @NonNull
    public static ItemSimpleBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception at the end names the view that was
        // not found. For example, it names tv_simple_label when the icon exists but the label does
        // not.
        int id = R.id.iv_simple_icon;
        AppCompatImageView iconView = rootView.findViewById(id);
        if (iconView != null) {
            id = R.id.tv_simple_label;
            AppCompatTextView labelText = rootView.findViewById(id);
            if (labelText != null) {
                // The cast requires item_simple's root to be a LinearLayout.
                return new ItemSimpleBinding((LinearLayout) rootView, iconView, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
