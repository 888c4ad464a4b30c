package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabChangeViewPager;
import com.ruffian.library.widget.RCheckBox;

/**
 * Holds a tab screen with a check box, a LdTabChangeViewPager, a label and an action text. Every
 * field is final.
 */
public final class TabSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RCheckBox checkBox;

    @NonNull
    public final LdTabChangeViewPager viewPager;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * labelText and actionText are both AppCompatTextView, so swapping them compiles silently.
     * Keep the argument order in step with the field assignments.
     */
    public TabSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RCheckBox checkBox,
            @NonNull LdTabChangeViewPager viewPager,
            @NonNull LinearLayout container,
            @NonNull AppCompatTextView labelText,
            @NonNull TopBarLayout topBar,
            @NonNull AppCompatTextView actionText
    ) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.viewPager = viewPager;
        this.container = container;
        this.labelText = labelText;
        this.topBar = topBar;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
