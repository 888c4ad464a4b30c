/*
 * Holds typed references to the root ConstraintLayout of the pop_new_get_reward layout and seven
 * views inside it. Among them is a Guideline, which is looked up and required like any other
 * child. The inflate methods build the layout and pass its root to bind. bind fetches every child
 * by id in a fixed order. It returns a populated instance only when all of them are found and
 * throws otherwise. All references are final and assigned once in the constructor.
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

/**
 * Root view is : {@link ConstraintLayout}.
 */
public final class PopNewGetRewardBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to ConstraintLayout; getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView successAmount;

  @NonNull
  public final AppCompatTextView successUnit;

  @NonNull
  public final AppCompatImageView successClose;

  /**
   * A Guideline is still a View in the hierarchy, so it is found by id like the others; if the
   * layout lacks it, bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RConstraintLayout successContainer;

  @NonNull
  public final RTextView successBuy;

  @NonNull
  public final AppCompatTextView successContent;

  public PopNewGetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView successAmount, @NonNull AppCompatTextView successUnit,
      @NonNull AppCompatImageView successClose, @NonNull Guideline guideline,
      @NonNull RConstraintLayout successContainer, @NonNull RTextView successBuy,
      @NonNull AppCompatTextView successContent) {
    this.rootView = rootView;
    this.successAmount = successAmount;
    this.successUnit = successUnit;
    this.successClose = successClose;
    this.guideline = guideline;
    this.successContainer = successContainer;
    this.successBuy = successBuy;
    this.successContent = successContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and has no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's root rather than parent; the parent is used
    // only for layout params. Attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.pop_new_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is exited early it names the view that was not
    // found.
    int id;
    // Seven lookups in a row; the first that yields null breaks out here, so only the earliest
    // missing id in this sequence is ever reported.
    missingId: {
      id = R.id.pop_new_get_reward_success_amount;
      AppCompatTextView successAmount = ViewBindings.findChildViewById(rootView, id);
      if (successAmount == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_success_unit;
      AppCompatTextView successUnit = ViewBindings.findChildViewById(rootView, id);
      if (successUnit == null) {
        break missingId;
      }

      id = R.id.pop_new_get_success_close;
      AppCompatImageView successClose = ViewBindings.findChildViewById(rootView, id);
      if (successClose == null) {
        break missingId;
      }

      id = R.id.pop_reward_success_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rcl_reward_success_container;
      RConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = R.id.rtv_pop_reward_success_buy;
      RTextView successBuy = ViewBindings.findChildViewById(rootView, id);
      if (successBuy == null) {
        break missingId;
      }

      id = R.id.tv_pop_reward_success_content;
      AppCompatTextView successContent = ViewBindings.findChildViewById(rootView, id);
      if (successContent == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PopNewGetRewardBinding((ConstraintLayout) rootView, successAmount, successUnit,
          successClose, guideline, successContainer, successBuy, successContent);
    }
    // Builds the message from the full resource name, e.g.
    // package:id/pop_new_get_reward_success_amount when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
