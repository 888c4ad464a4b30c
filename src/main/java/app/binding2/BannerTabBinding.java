/*
 * View holder for a tab page topped by a TopBarLayout. A LinearLayoutCompat root holds a content
 * ConstraintLayout, a banner pager, a ViewPager2 and a MagicIndicator. Callers construct it from
 * views they have already found; the class does no inflation or lookup, and getRoot returns the
 * linear root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BannerTabBinding implements ViewBinding {
    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final TopBarLayout topBar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Fields are set straight from the arguments, so a wrong view passed here shows up only when a
     * caller uses that field.
     */
    public BannerTabBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout contentLayout, @NonNull BannerViewPager bannerPager, @NonNull TopBarLayout topBar, @NonNull ViewPager2 viewPager, @NonNull MagicIndicator indicator) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.bannerPager = bannerPager;
        this.topBar = topBar;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
