/*
 * Binds the act_splash layout's image, Group helper and two text views to typed fields. inflate
 * builds the view tree and calls bind, which resolves four child IDs in sequence. bind constructs
 * the binding only when none of the four is missing, and it can also be given an already inflated
 * root.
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

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIncSplash;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references
   * by ID rather than containing them. It must still exist as a child with this ID for bind to
   * succeed.
   */
  @NonNull
  public final Group splashContainer;

  @NonNull
  public final RTextView tvIncSplashSkip;

  @NonNull
  public final RTextView tvInvSplashLogo;

  public ActSplashBinding(@NonNull ConstraintLayout rootView,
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
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout parameters derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found. For
    // example, it holds R.id.splash_container when only the image was found.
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

      // Casts the given root to ConstraintLayout; a root of another type throws
      // ClassCastException.
      return new ActSplashBinding((ConstraintLayout) rootView, ivIncSplash, splashContainer,
          tvIncSplashSkip, tvInvSplashLogo);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
