/*
 * Creates and holds the views of a layout with an RLinearLayout root holding a ServerListUIView
 * and an AndroidVersionView. The one-argument inflate delegates to the three-argument form, which
 * inflates the layout and then calls bind. bind finds both children by id and either returns a
 * binding or throws a NullPointerException naming the missing id, so every way in ends in the same
 * lookup.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.view.ServerListUIView;
import com.ruffian.library.widget.RLinearLayout;

public final class ServerInfoBinding2 implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final ServerListUIView serverListView;

    @NonNull
    public final AndroidVersionView androidVersionView;

    public ServerInfoBinding2(@NonNull RLinearLayout root,
                              @NonNull ServerListUIView serverListView,
                              @NonNull AndroidVersionView androidVersionView) {
        this.root = root;
        this.serverListView = serverListView;
        this.androidVersionView = androidVersionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ServerInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated view gets no parent-derived layout params and stays
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root;
        // attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.head_select_with_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a child is missing the exception is thrown with the
        // view already added to parent.
        return bind(root);
    }

    /** Backed by head_select_with_area: the server line selector and the Android version selector. */
    @NonNull
    public static ServerInfoBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mrs_local;
            ServerListUIView serverListView = ViewBindings.findChildViewById(rootView, id);
            if (serverListView == null) {
                break missingId;
            }
            id = R.id.systemVersion;
            // mrs_local is checked before systemVersion; with both missing, only mrs_local is
            // reported.
            AndroidVersionView androidVersionView = ViewBindings.findChildViewById(rootView, id);
            if (androidVersionView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's top element is not an RLinearLayout.
            return new ServerInfoBinding2((RLinearLayout) rootView, serverListView, androidVersionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
