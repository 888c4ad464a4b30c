/*
 * Holds a root ConstraintLayout with one RecyclerView and one REditText and returns the root from
 * getRoot. Any filtering of the list from the input happens outside this class.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final REditText input;

    /**
     * Assigns list and input as passed, with no adapter or text watcher attached.
     */
    public SearchListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView list2,
        @NonNull REditText input2
    ) {
        this.rootView = rootView;
        this.list = list2;
        this.input = input2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
