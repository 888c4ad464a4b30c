/*
 * Gives typed access to the view_splash_ad layout: a ConstraintLayout root, an image, a Group and
 * two RTextViews. The inflate overloads build the layout and pass its root to bind. bind looks up
 * the four child views in order and throws, naming the first one that is missing, so a binding is
 * never returned with a field left null.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RTextView;

public final class ViewSplashAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIncSplash;

  /**
   * A Group draws nothing itself; it applies changes such as visibility to the views it
   * references, yet bind requires it like any other view.
   */
  @NonNull
  public final Group splashContainer;

  @NonNull
  public final RTextView tvIncSplashSkip;

  @NonNull
  public final RTextView tvInvSplashLogo;

  /**
   * Stores the arguments with no validation; only bind checks that each view was found.
   */
  public ViewSplashAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIncSplash, @NonNull Group splashContainer,
      @NonNull RTextView tvIncSplashSkip, @NonNull RTextView tvInvSplashLogo) {
    this.rootView = rootView;
    this.ivIncSplash = ivIncSplash;
    this.splashContainer = splashContainer;
    this.tvIncSplashSkip = tvIncSplashSkip;
    this.tvInvSplashLogo = tvInvSplashLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind gets the layout root and not the parent; the optional
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The order is image, group, skip text, logo text; if both RTextViews are absent, the skip
    // text is checked first, so the exception names tv_inc_splash_skip.
    missingId: {
      id = R.id.iv_inc_splash;
      AppCompatImageView ivIncSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivIncSplash == null) {
        break missingId;
      }

      id = R.id.splash_container;
      Group splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_inc_splash_skip;
      RTextView tvIncSplashSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvIncSplashSkip == null) {
        break missingId;
      }

      id = R.id.tv_inv_splash_logo;
      RTextView tvInvSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvSplashLogo == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed; the root must be a ConstraintLayout for the cast
      // to pass.
      return new ViewSplashAdBinding((ConstraintLayout) rootView, ivIncSplash, splashContainer,
          tvIncSplashSkip, tvInvSplashLogo);
    }
    // Uses the id from the failed lookup to build the resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
