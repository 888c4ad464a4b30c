/*
 * Wraps the act_select_device_new layout under role names: an image view, a LinearLayout, a
 * MagicIndicator, a top bar, two texts, a divider View and a ViewPager2. inflate builds the layout
 * through its own binding class and copies that binding's root and children into this one, so both
 * share one view tree. The tree is created without a parent, and getRoot returns the
 * ConstraintLayout for the caller to attach.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.databinding.ActSelectDeviceNewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 pager;

    /**
     * titleText and subtitleText are both AppCompatTextView, so the constructor cannot catch a
     * swapped pair; the order used in inflate is what keeps them matched.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull LinearLayout contentLayout, @NonNull MagicIndicator indicator, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull View divider, @NonNull ViewPager2 pager) {
        this.root = rootView;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.indicator = indicator;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates act_select_device_new (the select-devices screen): the select-all box and its row,
     * the tab indicator, the top bar, the confirm and select-all texts, the bottom shadow and the
     * pager.
     */
    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflation and lookup are left to the layout's own binding; this method only copies its
        // views into the new object.
        ActSelectDeviceNewBinding b = ActSelectDeviceNewBinding.inflate(inflater);
        // Mapping: cbSelectAll goes to backButton, llSelectAllContainer to contentLayout,
        // magicIndicator to indicator, topBar to topBar, tvConfirm to titleText, tvSelectAll to
        // subtitleText, viewBottomShadow to divider and viewPager to pager.
        return new TabPagerBinding2(b.rootView, b.cbSelectAll, b.llSelectAllContainer, b.magicIndicator, b.topBar,
                b.tvConfirm, b.tvSelectAll, b.viewBottomShadow, b.viewPager);
    }
}
