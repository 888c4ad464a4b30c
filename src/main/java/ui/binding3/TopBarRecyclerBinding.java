/*
 * Has the same three-view shape as TopBarListBinding, except that the RecyclerView is stored as
 * listView; getRoot returns the LinearLayout root.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TopBarRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final RecyclerView listView;

    /**
     * listView is passed before topBar, the reverse of the field order.
     */
    public TopBarRecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView listView, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
