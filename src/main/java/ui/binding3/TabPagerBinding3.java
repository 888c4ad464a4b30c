/*
 * Holds ten final references for a ConstraintLayout screen and exposes the root through getRoot.
 * They are a fragment FrameLayout, an RCheckBox, an RFrameLayout, an RLinearLayout, an
 * LdTabViewPager, a TopBarLayout, two RTextView buttons and a tab title. The constructor copies
 * what it is given and finds nothing itself.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabViewPager;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class TabPagerBinding3 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * fragmentContainer is a plain FrameLayout, distinct from the RFrameLayout in frameContainer.
     */
    @NonNull public final FrameLayout fragmentContainer;

    @NonNull public final RCheckBox checkBox;

    @NonNull public final RFrameLayout frameContainer;

    @NonNull public final RLinearLayout linearContainer;

    @NonNull public final LdTabViewPager viewPager;

    /**
     * firstButton and secondButton share a type, so each field stands only for the argument passed
     * in its slot.
     */
    @NonNull public final RTextView firstButton;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final RTextView secondButton;

    @NonNull public final AppCompatTextView tabTitle;

    /**
     * The parameter order differs from the fields: viewPager and topBar come before checkBox.
     * firstButton and secondButton share a type and can be swapped silently.
     */
    public TabPagerBinding3(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout fragmentContainer, @NonNull LdTabViewPager viewPager,
        @NonNull TopBarLayout topBar, @NonNull RCheckBox checkBox,
        @NonNull RFrameLayout frameContainer, @NonNull RLinearLayout linearContainer,
        @NonNull RTextView firstButton, @NonNull RTextView secondButton,
        @NonNull AppCompatTextView tabTitle) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.viewPager = viewPager;
        this.topBar = topBar;
        this.checkBox = checkBox;
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
