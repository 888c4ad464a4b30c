/*
 * Holds a ConstraintLayout screen with a TopBarLayout, a MagicIndicator and a NoScrollViewPager,
 * each kept as a final field set once by the constructor.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.viewpager.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final NoScrollViewPager pager;
    @NonNull
    public final TopBarLayout topBar;

    /**
     * Each argument has a distinct type, so a misordered call fails to compile.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator indicator, @NonNull NoScrollViewPager pager, @NonNull TopBarLayout topBar) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.pager = pager;
        this.topBar = topBar;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
