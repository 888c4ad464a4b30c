/*
 * Binds the act_security_password_result layout, which needs only two child views: the top bar and
 * the tvToTransform text view. inflate builds the tree, optionally attaches it, then passes it to
 * bind. bind looks up both views and either returns a binding or throws with the first missing ID.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ActSecurityPasswordResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final RTextView tvToTransform;

  public ActSecurityPasswordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarLayout topBar, @NonNull RTextView tvToTransform) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvToTransform = tvToTransform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSecurityPasswordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecurityPasswordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. parent has
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_security_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecurityPasswordResultBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return, and id then still holds the ID of the missing
    // view.
    missingId: {
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToTransform;
      RTextView tvToTransform = ViewBindings.findChildViewById(rootView, id);
      if (tvToTransform == null) {
        break missingId;
      }

      return new ActSecurityPasswordResultBinding((ConstraintLayout) rootView, topBar,
          tvToTransform);
    }
    // Example: with top_bar present and tvToTransform absent, the second check breaks and the
    // message names id/tvToTransform.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
