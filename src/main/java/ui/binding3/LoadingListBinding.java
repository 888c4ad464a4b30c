/*
 * Holds a LinearLayout root and seven child views: an RFrameLayout, a LottieAnimationView, an
 * inner LinearLayout, an RTextView, an RConstraintLayout, a RecyclerView and a text view. The
 * class has no inflate or bind, so the caller finds each view and passes it to the constructor.
 * All references are final.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * An RFrameLayout, distinct in type from every other field.
   */
  @NonNull
  public final RFrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The only RTextView in the binding.
   */
  @NonNull
  public final RTextView actionButton;

  /**
   * An RConstraintLayout, so it cannot be confused at a call site with the LinearLayout fields.
   */
  @NonNull
  public final RConstraintLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootLayout and contentLayout are both LinearLayout. Passing them in the wrong order compiles,
   * but getRoot() then returns the inner layout.
   */
  public LoadingListBinding(@NonNull LinearLayout rootLayout, @NonNull RFrameLayout frameLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout contentLayout,
      @NonNull RTextView actionButton, @NonNull RConstraintLayout filterLayout,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.filterLayout = filterLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }

  /**
   * Returns whichever LinearLayout was passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
