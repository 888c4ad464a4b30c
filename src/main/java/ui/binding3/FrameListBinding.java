/*
 * Wraps a layout that has a FrameLayout root holding an R-library frame card and a RecyclerView.
 * inflate builds the view tree from frag_select_device_with_area and passes it to bind. bind looks
 * up both children by id and throws if either is absent. The constructor only stores the three
 * views.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

import com.ruffian.library.widget.RFrameLayout;

public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RFrameLayout frameCard;

    @NonNull
    public final RecyclerView itemList;

    public FrameListBinding(@NonNull FrameLayout rootLayout, @NonNull RFrameLayout frameCard,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.frameCard = frameCard;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The returned root therefore has no layout
        // params from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout's own root rather
        // than the parent, and bind needs that root to cast to FrameLayout. When attachToParent is
        // true, the view is then added to the parent by hand.
        View root = inflater.inflate(R.layout.frag_select_device_with_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Backed by frag_select_device_with_area: the card container and the device list. */
    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break out of the labelled block the error names
        // the child that was missing. For example, if the card is found but rv_select_list is
        // absent, id is rv_select_list's id and the message shows its resource name.
        int id;
        missingId: {
            id = R.id.rfl_select_lottie_container;
            RFrameLayout frameCard = ViewBindings.findChildViewById(rootView, id);
            if (frameCard == null) {
                break missingId;
            }
            id = R.id.rv_select_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a FrameLayout, even when
            // both child ids are present.
            return new FrameListBinding((FrameLayout) rootView, frameCard, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
