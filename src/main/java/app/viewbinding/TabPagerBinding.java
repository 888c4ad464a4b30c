/*
 * Holds a root ConstraintLayout with a MagicIndicator, a top bar and a ViewPager2, and returns the
 * root from getRoot. The indicator and the pager are stored side by side but not linked here. Page
 * changes and tab selection must be wired by whoever uses the binding.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MagicIndicator indicator2,
        @NonNull TopBarLayout topBar2,
        @NonNull ViewPager2 pager2
    ) {
        this.rootView = rootView;
        this.indicator = indicator2;
        this.topBar = topBar2;
        this.pager = pager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
