/*
 * Bundles an RConstraintLayout root with a ConstraintLayout Group, an icon, a title, four numbered
 * text views and a divider View, all passed in through the constructor and stored in final fields.
 * getRoot returns the root so the block can be added to a parent or used as an item view. Because
 * the fields are final, a binding refers to the same nine views for its whole life, and several
 * share a type, so constructor argument order alone decides which text view lands in which field.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * 分组块 ViewBinding
 */
public final class GroupInfoBinding implements ViewBinding {

    /**
     * 根 RConstraintLayout
     */
    @NonNull
    public final RConstraintLayout root;

    /**
     * 分组
     */
    @NonNull
    public final Group group;

    /**
     * 图标
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * 标题文案
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * First of four numbered text views, stored in constructor order from textOne to textFour.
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
     * 分隔线
     */
    @NonNull
    public final View divider;

    public GroupInfoBinding(@NonNull RConstraintLayout root,
                            @NonNull Group group,
                            @NonNull AppCompatImageView icon,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView textOne,
                            @NonNull AppCompatTextView textTwo,
                            @NonNull AppCompatTextView textThree,
                            @NonNull AppCompatTextView textFour,
                            @NonNull View divider) {
        this.root = root;
        this.group = group;
        this.icon = icon;
        this.titleText = titleText;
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
