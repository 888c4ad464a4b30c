/*
 * Binds the pop_ad_loading layout to an object holding its ConstraintLayout root and four
 * children. inflate creates the tree and passes its root to bind, which finds the children in id
 * name order and fails on the first one that is absent. The binding is built only after all four
 * are found, so a half-filled binding never exists.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class PopAdLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView popBg;

  @NonNull
  public final RConstraintLayout popClose;

  @NonNull
  public final AppCompatImageView popType;

  @NonNull
  public final View shadowBg;

  /**
   * Parameter order differs from field declaration order: popType comes before popClose. Because
   * popBg and popType share a type, swapping them in a call still compiles, so callers must follow
   * this signature exactly.
   */
  public PopAdLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView popBg, @NonNull AppCompatImageView popType,
      @NonNull RConstraintLayout popClose, @NonNull View shadowBg) {
    this.rootView = rootView;
    this.popBg = popBg;
    this.popType = popType;
    this.popClose = popClose;
    this.shadowBg = shadowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_wel_pop_bg;
      AppCompatImageView popBg = ViewBindings.findChildViewById(rootView, id);
      if (popBg == null) {
        break missingId;
      }

      id = R.id.iv_wel_pop_type;
      AppCompatImageView popType = ViewBindings.findChildViewById(rootView, id);
      if (popType == null) {
        break missingId;
      }

      id = R.id.rl_pop_close;
      RConstraintLayout popClose = ViewBindings.findChildViewById(rootView, id);
      if (popClose == null) {
        break missingId;
      }

      // shadowBg is typed as a plain View, so a view of any class under v_shadow_bg satisfies this
      // lookup; only its presence is checked.
      id = R.id.v_shadow_bg;
      View shadowBg = ViewBindings.findChildViewById(rootView, id);
      if (shadowBg == null) {
        break missingId;
      }

      return new PopAdLoadingBinding((ConstraintLayout) rootView, popBg, popType, popClose,
          shadowBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
