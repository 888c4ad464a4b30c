/*
 * Holds a LinearLayout root with a TopBar, a SmartRefreshLayout and a RecyclerView, each passed to
 * the constructor and kept in a final field; getRoot returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新列表 ViewBinding
 */
public final class RefreshListBinding implements ViewBinding {

    /**
     * 根 LinearLayout
     */
    @NonNull
    public final LinearLayout root;

    /**
     * 列表内容
     */
    @NonNull
    public final RecyclerView list;

    /**
     * 下拉刷新容器
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * 顶部栏
     */
    @NonNull
    public final TopBar topBar;

    /**
     * Argument order is list, refresh layout, top bar; the three types differ, so passing them in
     * the wrong order fails to compile.
     */
    public RefreshListBinding(@NonNull LinearLayout root,
                              @NonNull RecyclerView list,
                              @NonNull SmartRefreshLayout refreshLayout,
                              @NonNull TopBar topBar) {
        this.root = root;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
