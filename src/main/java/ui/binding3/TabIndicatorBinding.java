/*
 * Holds a LinearLayout root with a ViewPager, a TopBarLayout and a MagicIndicator as final
 * references, and getRoot returns the LinearLayout. Nothing here links the indicator to the
 * pager's pages, so callers make that connection.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabIndicatorBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ViewPager viewPager;

    @NonNull public final TopBarLayout topBar;

    @NonNull public final MagicIndicator indicator;

    /**
     * The argument order matches the field order, and each type appears only once, so a swapped
     * argument fails to compile.
     */
    public TabIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
        @NonNull TopBarLayout topBar, @NonNull MagicIndicator indicator) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.topBar = topBar;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
