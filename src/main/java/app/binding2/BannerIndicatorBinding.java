/*
 * Typed view holder for a banner-with-indicator layout rooted in a ConstraintLayout, holding an
 * image, a card, an inner container, a ViewPager2 and a MagicIndicator. It has no inflate or bind
 * step, so the code that builds it supplies every view already looked up, and getRoot returns the
 * outer root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BannerIndicatorBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    /**
     * Inner ConstraintLayout, distinct from root, which is the outer one that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns each argument to its field unchanged; nothing is validated or searched here.
     */
    public BannerIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull CardView cardView, @NonNull ConstraintLayout container, @NonNull ViewPager2 viewPager, @NonNull MagicIndicator indicator) {
        this.root = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.container = container;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
