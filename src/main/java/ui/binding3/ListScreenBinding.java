/*
 * Binds the act_change_group layout: a LinearLayout root, a RecyclerView, a SmartRefreshLayout and
 * a TopBarLayout. Both inflate overloads create the view tree and pass it to bind, which resolves
 * the three children through ViewFinder.findView in nested checks. bind returns a binding only
 * when all three are non-null; otherwise it reports the id that was being searched.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import support.ViewFinder;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TopBarLayout topBar;

    public ListScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TopBarLayout topBar
    ) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates act_change_group (the change-group screen) without a parent.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever attachToParent says, so the returned view is always
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.act_change_group, parent, false);
        if (attachToParent) {
            // parent is used without a check, so a true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; the lookups stop at the first missing view so its id reaches
     * the exception.
     */
    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the nesting falls through it holds the
        // first id whose view came back null.
        int id = R.id.rcy_change;
        // Each result is cast straight to its field type; a view of the wrong class fails with
        // ClassCastException, not with the missing-view message.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, rootView);
        if (recyclerView != null) {
            id = R.id.refresh;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(id, rootView);
            if (refreshLayout != null) {
                id = R.id.top_bar;
                TopBarLayout topBar = (TopBarLayout) ViewFinder.findView(id, rootView);
                if (topBar != null) {
                    // Reached only when all three lookups succeeded; the root cast throws
                    // ClassCastException if it is not a LinearLayout.
                    return new ListScreenBinding((LinearLayout) rootView, recyclerView, refreshLayout, topBar);
                }
            }
        }
        // Example: if rcy_change and refresh resolve but top_bar does not, id equals R.id.top_bar
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
