/*
 * Binds the reward-failure popup layout's views to typed final fields. inflate builds the view
 * tree from R.layout.pop_get_reward_failed and hands its root to bind. bind fetches six required
 * children by id in a fixed order and stops at the first one absent, throwing with that id's
 * resource name. When none is absent it wraps them with the ConstraintLayout root.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RConstraintLayout;

public final class PopGetRewardFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFailedContainer;

  /**
   * Typed as RConstraintLayout, so callers get a layout container here, not an image view.
   */
  @NonNull
  public final RConstraintLayout ivGetFailedBg;

  @NonNull
  public final AppCompatImageView ivGetFailedClose;

  @NonNull
  public final ShadowLayout llConsultMe;

  @NonNull
  public final AppCompatTextView tvFailedTitle;

  @NonNull
  public final AppCompatTextView tvRewardContentTips;

  /**
   * Assigns fields without validation; the non-null contract rests on bind having found each view
   * first.
   */
  public PopGetRewardFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFailedContainer, @NonNull RConstraintLayout ivGetFailedBg,
      @NonNull AppCompatImageView ivGetFailedClose, @NonNull ShadowLayout llConsultMe,
      @NonNull AppCompatTextView tvFailedTitle, @NonNull AppCompatTextView tvRewardContentTips) {
    this.rootView = rootView;
    this.flFailedContainer = flFailedContainer;
    this.ivGetFailedBg = ivGetFailedBg;
    this.ivGetFailedClose = ivGetFailedClose;
    this.llConsultMe = llConsultMe;
    this.tvFailedTitle = tvFailedTitle;
    this.tvRewardContentTips = tvRewardContentTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGetRewardFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGetRewardFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the popup root, then attaches by hand only when
    // asked; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_get_reward_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGetRewardFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at any break the variable names exactly the
    // view that was not found; fl_failed_container is checked first and tv_reward_content_tips
    // last.
    missingId: {
      id = R.id.fl_failed_container;
      FrameLayout flFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFailedContainer == null) {
        break missingId;
      }

      id = R.id.iv_get_failed_bg;
      RConstraintLayout ivGetFailedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGetFailedBg == null) {
        break missingId;
      }

      id = R.id.iv_get_failed_close;
      AppCompatImageView ivGetFailedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGetFailedClose == null) {
        break missingId;
      }

      id = R.id.ll_consult_me;
      ShadowLayout llConsultMe = ViewBindings.findChildViewById(rootView, id);
      if (llConsultMe == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      AppCompatTextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_content_tips;
      AppCompatTextView tvRewardContentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardContentTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is some other
      // view type.
      return new PopGetRewardFailedBinding((ConstraintLayout) rootView, flFailedContainer,
          ivGetFailedBg, ivGetFailedClose, llConsultMe, tvFailedTitle, tvRewardContentTips);
    }
    // Reports the first missing child by resource name so the failure points at the layout entry
    // to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
