/*
 * Binds the success popup for a received reward to typed final fields, one per required child
 * view. The inflate overloads inflate R.layout.pop_new_get_reward and pass its root to bind. bind
 * finds the seven children by id in a fixed order and builds the binding around the
 * ConstraintLayout root. If any child is missing, it throws a NullPointerException naming the
 * first one not found.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopNewGetRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSuccessAmount;

  @NonNull
  public final TextView tvSuccessUnit;

  @NonNull
  public final ImageView ivSuccessClose;

  /**
   * A ConstraintLayout Guideline that other views in the layout may be constrained to, bound here
   * so callers can reach it like the other children.
   */
  @NonNull
  public final Guideline rewardGuideline;

  /**
   * An RConstraintLayout container for the popup content, distinct from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final RConstraintLayout rclRewardContainer;

  @NonNull
  public final RTextView btnSuccessBuy;

  @NonNull
  public final TextView tvSuccessContent;

  /**
   * Does no checks; bind constructs it only after confirming all seven children exist.
   */
  public PopNewGetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSuccessAmount, @NonNull TextView tvSuccessUnit,
      @NonNull ImageView ivSuccessClose, @NonNull Guideline rewardGuideline,
      @NonNull RConstraintLayout rclRewardContainer, @NonNull RTextView btnSuccessBuy,
      @NonNull TextView tvSuccessContent) {
    this.rootView = rootView;
    this.tvSuccessAmount = tvSuccessAmount;
    this.tvSuccessUnit = tvSuccessUnit;
    this.ivSuccessClose = ivSuccessClose;
    this.rewardGuideline = rewardGuideline;
    this.rclRewardContainer = rclRewardContainer;
    this.btnSuccessBuy = btnSuccessBuy;
    this.tvSuccessContent = tvSuccessContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the popup root; when attachToParent
    // is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_new_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookup order runs from the amount text to the content text, so with both the close icon and
    // the buy button missing the error reports the close icon, checked earlier.
    missingId: {
      id = R.id.pop_new_get_reward_success_amount;
      TextView tvSuccessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessAmount == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_success_unit;
      TextView tvSuccessUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessUnit == null) {
        break missingId;
      }

      id = R.id.pop_new_get_success_close;
      ImageView ivSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessClose == null) {
        break missingId;
      }

      // The guideline is treated as required like the visible views, so a layout without it makes
      // bind throw.
      id = R.id.pop_reward_success_guideline;
      Guideline rewardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rewardGuideline == null) {
        break missingId;
      }

      id = R.id.rcl_reward_success_container;
      RConstraintLayout rclRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclRewardContainer == null) {
        break missingId;
      }

      id = R.id.rtv_pop_reward_success_buy;
      RTextView btnSuccessBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessBuy == null) {
        break missingId;
      }

      id = R.id.tv_pop_reward_success_content;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new PopNewGetRewardBinding((ConstraintLayout) rootView, tvSuccessAmount,
          tvSuccessUnit, ivSuccessClose, rewardGuideline, rclRewardContainer, btnSuccessBuy,
          tvSuccessContent);
    }
    // The id here is the one whose lookup returned null, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
