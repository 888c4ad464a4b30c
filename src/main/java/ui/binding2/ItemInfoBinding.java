/*
 * Holds a plain ConstraintLayout root with an image view, four numbered text views and a divider
 * View, each given once to the constructor and kept in a final field; getRoot returns the root.
 * Its members match GroupInfoBinding except that it has no Group or title view and its root is not
 * an RConstraintLayout.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 图文块 ViewBinding
 */
public final class ItemInfoBinding implements ViewBinding {

    /**
     * 根 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * 图标
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The numbered text views textOne to textFour follow the constructor's parameter order after
     * icon.
     */
    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    /**
     * 分割线
     */
    @NonNull
    public final View divider;

    public ItemInfoBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatImageView icon,
                           @NonNull AppCompatTextView textOne,
                           @NonNull AppCompatTextView textTwo,
                           @NonNull AppCompatTextView textThree,
                           @NonNull AppCompatTextView textFour,
                           @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

}
