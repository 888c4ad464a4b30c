/*
 * Holds a LinearLayout screen's header text, RecyclerView, top bar and SmartRefreshLayout as final
 * references, and getRoot returns the LinearLayout. The constructor stores the views it is handed
 * and does no lookup of its own.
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

public final class RefreshListBinding3 implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatTextView headerText;

    @NonNull public final RecyclerView listView;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final SmartRefreshLayout refreshLayout;

    /**
     * The parameter order differs from the fields: refreshLayout comes before topBar, while the
     * fields declare topBar first. Match arguments to this list.
     */
    public RefreshListBinding3(@NonNull LinearLayout rootView,
        @NonNull AppCompatTextView headerText, @NonNull RecyclerView listView,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull TopBarLayout topBar) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
