/*
 * Holds a root LinearLayout, a top bar and a nested RecycleRefreshBinding, and returns the root
 * from getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.RecycleRefreshBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TopBarLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A binding rather than a View. Its own views are reached through it, and getRoot returns
     * rootView, not this binding's root.
     */
    @NonNull
    public final RecycleRefreshBinding content;

    @NonNull
    public final TopBarLayout topBar;

    public TopBarLinearBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecycleRefreshBinding content2,
        @NonNull TopBarLayout topBar2
    ) {
        this.rootView = rootView;
        this.content = content2;
        this.topBar = topBar2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
