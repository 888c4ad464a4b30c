/*
 * Holds direct references to the splash screen's root and four of its child views, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, which finds each child
 * by ID and either builds the binding or throws on the first one it cannot find. Fields are set
 * once in the constructor and never change.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashContainer;

  @NonNull
  public final RTextView logoText;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final RTextView skipText;

  /**
   * Parameter order differs from field order: the icon comes second and the logo text last.
   * Arguments are matched by position, so any caller must follow this order as bind does.
   */
  public ActSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashIcon,
      @NonNull ConstraintLayout splashContainer, @NonNull RTextView skipText,
      @NonNull RTextView logoText) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
    this.logoText = logoText;
    this.splashIcon = splashIcon;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the missing view. For
    // example, a layout without the skip text reports tv_inc_splash_skip.
    int id;
    missingId: {
      id = R.id.iv_inc_splash;
      ImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.splash_container;
      ConstraintLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_inc_splash_skip;
      RTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_inv_splash_logo;
      RTextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActSplashBinding((ConstraintLayout) rootView, splashIcon, splashContainer,
          skipText, logoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
