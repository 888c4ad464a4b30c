/*
 * Groups a FrameLayout root, a RecyclerView and a LottieAnimationView into one binding. The class
 * has no inflate or bind method, so the caller finds the three views and passes them to the
 * constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  public AnimatedListBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView list,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootLayout = rootLayout;
    this.list = list;
    this.loadingAnimation = loadingAnimation;
  }

  /**
   * Satisfies ViewBinding with the FrameLayout root. Because the field is final, every call
   * returns the same view for the life of the binding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
