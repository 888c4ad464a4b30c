/*
 * Holds direct references to the views of one banner screen layout, so callers skip repeated
 * lookups. The layout is a CoordinatorLayout root containing a card, a banner pager, a ViewPager2
 * and a page indicator. Instances are built only through the constructor from views found
 * beforehand, and getRoot returns the coordinator.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BannerHomeBinding implements ViewBinding {
    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ViewPager2 viewPager;

    public BannerHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView, @NonNull BannerViewPager bannerPager, @NonNull ViewPager2 viewPager, @NonNull MagicIndicator indicator) {
        this.root = rootView;
        this.cardView = cardView;
        this.bannerPager = bannerPager;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
