/*
 * Holds a LinearLayout root, a RecyclerView, a SmartRefreshLayout and a TopBarLayout. The
 * constructor stores them and getRoot returns the root. Nothing here connects the refresh layout
 * to the list or registers refresh callbacks, so that setup is left to the binding's user.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TopBarListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TopBarLayout topBar;

    /**
     * Stores each argument unchanged. The order is root, list, refresh layout, top bar, which
     * differs from TitleListBinding's root, title, list, top bar.
     */
    public TopBarListBinding2(@NonNull LinearLayout rootLayout, @NonNull RecyclerView itemList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
