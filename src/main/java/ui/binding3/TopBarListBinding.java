/*
 * Holds a LinearLayout root with a TopBarLayout and a RecyclerView; getRoot returns the root, and
 * nothing else is computed.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TopBarListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView argument comes before the top bar, the reverse of the field order.
     */
    public TopBarListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TopBarLayout topBar) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
