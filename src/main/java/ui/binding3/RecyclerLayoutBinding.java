/*
 * Holds a LinearLayout root with an RFrameLayout, an inner LinearLayout list container, a
 * RecyclerView and an AppCompatTextView, all passed in and stored in final fields; getRoot returns
 * the outer root.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RFrameLayout frameLayout;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * root and listContainer are both LinearLayouts, so only their position keeps them apart;
     * passed swapped, getRoot would return the inner container.
     */
    public RecyclerLayoutBinding(@NonNull LinearLayout root,
                                 @NonNull RFrameLayout frameLayout,
                                 @NonNull LinearLayout listContainer,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull AppCompatTextView emptyText) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
