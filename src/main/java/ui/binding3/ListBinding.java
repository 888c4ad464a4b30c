/*
 * Holds an RLinearLayout root together with a RecyclerView list and a divider view.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list;

    /**
     * The arguments come in the order root, list, two LinearLayout containers, then divider.
     */
    public ListBinding(@NonNull RLinearLayout rootView, @NonNull RecyclerView list, @NonNull LinearLayout bindingContent, @NonNull LinearLayout content, @NonNull View divider) {
        this.rootView = rootView;
        this.list = list;
        this.divider = divider;
    }


    /**
     * Returns the RLinearLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
