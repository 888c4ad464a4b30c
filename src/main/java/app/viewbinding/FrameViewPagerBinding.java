/*
 * Pairs a root FrameLayout with one ViewPager2 and returns the frame from getRoot. No adapter or
 * page callback is set in this class.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FrameViewPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    public FrameViewPagerBinding(
        @NonNull FrameLayout rootView,
        @NonNull ViewPager2 viewPager2
    ) {
        this.rootView = rootView;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
