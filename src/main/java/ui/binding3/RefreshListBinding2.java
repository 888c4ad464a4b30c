/*
 * Holds the views of a list screen rooted in a LinearLayout: a TopBarLayout, a title text, a
 * RecyclerView and a SmartRefreshLayout for pull-to-refresh. The constructor stores the five views
 * and getRoot returns the root.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TopBarLayout topBar;

    /**
     * All five parameters have distinct types, so the compiler rejects any reordering of the
     * arguments.
     */
    public RefreshListBinding2(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
