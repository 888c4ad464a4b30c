/*
 * Wraps a ConstraintLayout screen holding a title, an RCheckBox, a RecyclerView list, a
 * TopBarLayout and an action text. Construction is plain field assignment, and whatever code
 * locates these children decides which layout they come from. getRoot returns the ConstraintLayout
 * for setting as content or attaching elsewhere.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RCheckBox;

public final class CheckListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RCheckBox checkBox;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Arguments must come in exactly this order; titleText and actionText share the
     * AppCompatTextView type, so swapping them compiles and only shows up at runtime as the wrong
     * text being changed.
     */
    public CheckListBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull RCheckBox checkBox,
            @NonNull RecyclerView list,
            @NonNull TopBarLayout topBar,
            @NonNull AppCompatTextView actionText
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.list = list;
        this.topBar = topBar;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
