/*
 * Gives typed access to a dropdown panel: an RFrameLayout root holding a MaxHeightRecyclerView
 * item list and a left and a right button.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.view.MaxHeightRecyclerView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class DropdownListBinding implements ViewBinding {
    @NonNull
    public final RFrameLayout rootView;
    @NonNull
    public final MaxHeightRecyclerView itemList;
    @NonNull
    public final RTextView leftButton;
    @NonNull
    public final RTextView rightButton;

    /**
     * leftButton and rightButton are both RTextView, so only their position in the call decides
     * which view each field holds.
     */
    public DropdownListBinding(@NonNull RFrameLayout rootView, @NonNull ImageView handle, @NonNull MaxHeightRecyclerView itemList, @NonNull RTextView leftButton, @NonNull RTextView rightButton) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Returns the RFrameLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
