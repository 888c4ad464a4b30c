/*
 * Groups a FrameLayout root, an inner ConstraintLayout, a RecyclerView and a Lottie animation
 * view. The constructor stores them and getRoot returns the frame rather than the inner constraint
 * layout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieListBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Stores the four views unchanged. Nothing checks that contentLayout, itemList or
     * loadingAnimation are descendants of rootFrame.
     */
    public LottieListBinding2(@NonNull FrameLayout rootFrame,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView itemList,
            @NonNull LottieAnimationView loadingAnimation) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
