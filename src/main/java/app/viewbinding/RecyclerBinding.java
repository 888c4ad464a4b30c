/*
 * Holds a root ConstraintLayout with an inner content layout, a Group, an icon, an RTextView and a
 * RecyclerView. It returns the root from getRoot and sets up none of them.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group toggles the visibility of its referenced views together. Which
     * views it references is decided outside this class.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RTextView text;

    @NonNull
    public final RecyclerView list;

    /**
     * Assigns the five child views in order, and contentLayout is stored separately from the root
     * returned by getRoot.
     */
    public RecyclerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout2,
        @NonNull Group group2,
        @NonNull AppCompatImageView icon2,
        @NonNull RTextView text2,
        @NonNull RecyclerView list2
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout2;
        this.group = group2;
        this.icon = icon2;
        this.text = text2;
        this.list = list2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
