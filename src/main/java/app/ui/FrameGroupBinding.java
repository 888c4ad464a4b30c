package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Frame container with a group, three text items, two views and a list.
 */
public final class FrameGroupBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns this FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final RecyclerView list;

    /**
     * Every argument is stored in the field of the same name; the order must match the parameter
     * list because several share a type.
     */
    public FrameGroupBinding(
            @NonNull FrameLayout root,
            @NonNull Group group,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree,
            @NonNull View viewOne,
            @NonNull View viewTwo,
            @NonNull RecyclerView list) {
        this.root = root;
        this.group = group;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.list = list;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
