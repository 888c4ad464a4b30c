/*
 * Holds the views of a LinearLayout screen built around a ViewPager and a MagicIndicator, together
 * with a top bar, an icon, a progress bar, an RFrameLayout and two texts. The constructor stores
 * exactly the references it gets, and getRoot exposes the LinearLayout for attaching the screen.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RFrameLayout frame;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * A ViewPager from androidx.viewpager, which takes a PagerAdapter rather than the RecyclerView
     * adapter that a ViewPager2 uses.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * Arguments must follow the declared order; titleText and subtitleText share a type, so
     * swapping them compiles and only shows at runtime as text in the wrong place.
     */
    public PagerScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull ProgressBar progress,
            @NonNull RFrameLayout frame,
            @NonNull TopBarLayout topBar,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ViewPager pager,
            @NonNull MagicIndicator indicator
    ) {
        this.root = rootView;
        this.icon = icon;
        this.progress = progress;
        this.frame = frame;
        this.topBar = topBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
