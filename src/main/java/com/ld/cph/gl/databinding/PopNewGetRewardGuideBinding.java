/*
 * Gives typed access to the views of the pop_new_get_reward_guide layout, so callers never look
 * them up by id themselves. Either inflate overload builds the layout and passes its root to bind.
 * bind finds nine child views by id in a fixed order and builds the binding only when every one is
 * present. Callers then read the public final fields, or use getRoot for the top-level
 * ConstraintLayout; none of the fields changes after construction.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopNewGetRewardGuideBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; bind fills it by casting the view
   * it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView popNewGetRewardAmount;

  @NonNull
  public final AppCompatImageView popNewGetRewardClose;

  @NonNull
  public final AppCompatImageView popNewGetRewardCoin;

  @NonNull
  public final RConstraintLayout popNewGetRewardContainer;

  @NonNull
  public final AppCompatTextView popNewGetRewardContent;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, but bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline popNewGetRewardGuide;

  @NonNull
  public final AppCompatTextView popNewGetRewardTips;

  @NonNull
  public final AppCompatTextView popNewGetRewardUnit;

  @NonNull
  public final RTextView rtvPopRewardFreeGet;

  /**
   * Stores each argument as given with no checks, so a caller using this constructor directly must
   * pass views from one inflated layout.
   */
  public PopNewGetRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView popNewGetRewardAmount,
      @NonNull AppCompatImageView popNewGetRewardClose,
      @NonNull AppCompatImageView popNewGetRewardCoin,
      @NonNull RConstraintLayout popNewGetRewardContainer,
      @NonNull AppCompatTextView popNewGetRewardContent, @NonNull Guideline popNewGetRewardGuide,
      @NonNull AppCompatTextView popNewGetRewardTips, @NonNull AppCompatTextView popNewGetRewardUnit,
      @NonNull RTextView rtvPopRewardFreeGet) {
    this.rootView = rootView;
    this.popNewGetRewardAmount = popNewGetRewardAmount;
    this.popNewGetRewardClose = popNewGetRewardClose;
    this.popNewGetRewardCoin = popNewGetRewardCoin;
    this.popNewGetRewardContainer = popNewGetRewardContainer;
    this.popNewGetRewardContent = popNewGetRewardContent;
    this.popNewGetRewardGuide = popNewGetRewardGuide;
    this.popNewGetRewardTips = popNewGetRewardTips;
    this.popNewGetRewardUnit = popNewGetRewardUnit;
    this.rtvPopRewardFreeGet = rtvPopRewardFreeGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets the parent supply layout params, while
    // the root view itself still reaches bind; inflate with true would return the parent instead.
    View root = inflater.inflate(R.layout.pop_new_get_reward_guide, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first view that failed; a
    // layout that lacks both the coin image and the tips text reports the coin id, because that
    // lookup comes third and the tips lookup seventh.
    missingId: {
      id = R.id.pop_new_get_reward_amount;
      AppCompatTextView popNewGetRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardAmount == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_close;
      AppCompatImageView popNewGetRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardClose == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_coin;
      AppCompatImageView popNewGetRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardCoin == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_container;
      RConstraintLayout popNewGetRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardContainer == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_content;
      AppCompatTextView popNewGetRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardContent == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_guide;
      Guideline popNewGetRewardGuide = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardGuide == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_tips;
      AppCompatTextView popNewGetRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardTips == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_unit;
      AppCompatTextView popNewGetRewardUnit = ViewBindings.findChildViewById(rootView, id);
      if (popNewGetRewardUnit == null) {
        break missingId;
      }

      id = R.id.rtv_pop_reward_free_get;
      RTextView rtvPopRewardFreeGet = ViewBindings.findChildViewById(rootView, id);
      if (rtvPopRewardFreeGet == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the view passed in to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new PopNewGetRewardGuideBinding((ConstraintLayout) rootView, popNewGetRewardAmount,
          popNewGetRewardClose, popNewGetRewardCoin, popNewGetRewardContainer, popNewGetRewardContent,
          popNewGetRewardGuide, popNewGetRewardTips, popNewGetRewardUnit, rtvPopRewardFreeGet);
    }
    // Turns the numeric id into its resource name so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
