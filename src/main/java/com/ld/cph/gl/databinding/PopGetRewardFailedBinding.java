/*
 * Gives typed access to the root ConstraintLayout of the pop_get_reward_failed layout and six
 * views inside it. The inflate overloads create the view tree from that layout and delegate to
 * bind. bind resolves each required child by id in a fixed order and builds the object only if
 * every one is present. Otherwise it throws a NullPointerException naming the first absent id. The
 * fields are final, so an instance always reflects the views found at bind time.
 */
package com.ld.cph.gl.databinding;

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

import com.ld.cph.gl.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Root view is : {@link ConstraintLayout}.
 */
public final class PopGetRewardFailedBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; this is what getRoot hands back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout failedContainer;

  @NonNull
  public final RConstraintLayout failedBackground;

  @NonNull
  public final AppCompatImageView failedClose;

  @NonNull
  public final ShadowLayout consultMe;

  @NonNull
  public final AppCompatTextView failedTitle;

  @NonNull
  public final AppCompatTextView rewardContentTips;

  public PopGetRewardFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout failedContainer, @NonNull RConstraintLayout failedBackground,
      @NonNull AppCompatImageView failedClose, @NonNull ShadowLayout consultMe,
      @NonNull AppCompatTextView failedTitle, @NonNull AppCompatTextView rewardContentTips) {
    this.rootView = rootView;
    this.failedContainer = failedContainer;
    this.failedBackground = failedBackground;
    this.failedClose = failedClose;
    this.consultMe = consultMe;
    this.failedTitle = failedTitle;
    this.rewardContentTips = rewardContentTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGetRewardFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGetRewardFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root instead of the parent. The
    // parent still shapes the root's layout params, and the manual addView below covers attaching.
    View root = inflater.inflate(R.layout.pop_get_reward_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGetRewardFailedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // Six lookups run in sequence; the first null result breaks out of the block and skips
    // straight to the exception below.
    missingId: {
      id = R.id.fl_failed_container;
      FrameLayout failedContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.iv_get_failed_bg;
      // The view is looked up as an RConstraintLayout; whatever is stored under this id must be of
      // that type.
      RConstraintLayout failedBackground = ViewBindings.findChildViewById(rootView, id);
      if (failedBackground == null) {
        break missingId;
      }

      id = R.id.iv_get_failed_close;
      AppCompatImageView failedClose = ViewBindings.findChildViewById(rootView, id);
      if (failedClose == null) {
        break missingId;
      }

      id = R.id.ll_consult_me;
      ShadowLayout consultMe = ViewBindings.findChildViewById(rootView, id);
      if (consultMe == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      AppCompatTextView failedTitle = ViewBindings.findChildViewById(rootView, id);
      if (failedTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_content_tips;
      AppCompatTextView rewardContentTips = ViewBindings.findChildViewById(rootView, id);
      if (rewardContentTips == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new PopGetRewardFailedBinding((ConstraintLayout) rootView, failedContainer,
          failedBackground, failedClose, consultMe, failedTitle, rewardContentTips);
    }
    // Converts the failing numeric id into its resource name, for example
    // package:id/fl_failed_container if the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
