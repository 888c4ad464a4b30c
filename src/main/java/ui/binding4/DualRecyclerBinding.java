/*
 * A view binding that holds two RecyclerViews, with the first one serving as the root view
 * returned to callers.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 双列表绑定
 * Dual recycler binding class
 */
public final class DualRecyclerBinding implements ViewBinding {

    /** 主列表（根视图） / Primary list (root view) */
    @NonNull
    public final RecyclerView primaryList;

    /** 次要列表 / Secondary list */
    @NonNull
    public final RecyclerView secondaryList;

    /**
     * Both lists share a type, so swapped arguments compile; the argument order alone decides
     * which one is the root.
     */
    public DualRecyclerBinding(@NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only primaryList is returned as the root.
        return primaryList;
    }
}
