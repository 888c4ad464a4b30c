/*
 * Stores the twelve views of a screen built under a ConstraintLayout. These include two image
 * views, a plain frame, a Lottie animation view, a footer LinearLayout, two R-library linear
 * layouts, a RecyclerView and three text views. There is no bind or inflate here, so whoever
 * locates these views passes them to the constructor, which keeps them in final fields. getRoot
 * returns the constraint layout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RLinearLayout;

public final class LottieContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Holds only the LottieAnimationView reference. Loading, starting and stopping an animation
     * are left to whoever uses the binding.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayout footerBar;

    @NonNull
    public final RLinearLayout cardOne;

    @NonNull
    public final RLinearLayout cardTwo;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    /**
     * Arguments are positional. closeIcon and iconImage are both AppCompatImageView, cardOne and
     * cardTwo are both RLinearLayout, and the three text views share a type. Swapped arguments
     * among these still compile but bind the wrong view.
     */
    public LottieContentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeIcon, @NonNull FrameLayout container,
            @NonNull AppCompatImageView iconImage, @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayout footerBar, @NonNull RLinearLayout cardOne,
            @NonNull RLinearLayout cardTwo, @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView captionText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.container = container;
        this.iconImage = iconImage;
        this.loadingAnimation = loadingAnimation;
        this.footerBar = footerBar;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
