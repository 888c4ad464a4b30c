/*
 * Binds the new-user reward guide popup layout to typed view fields. inflate loads
 * R.layout.pop_new_get_reward_guide and always ends in bind. bind resolves nine child views,
 * covering the amount, unit, coin image, texts, a guideline and the free-get button, and builds
 * the instance only when every one is found. Callers set text or click listeners through the
 * public final fields after binding.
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

public final class PopNewGetRewardGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView unit;

  @NonNull
  public final RTextView freeGetButton;

  public PopNewGetRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView closeButton, @NonNull ImageView coin,
      @NonNull RConstraintLayout container, @NonNull TextView content,
      @NonNull Guideline guideline, @NonNull TextView tips, @NonNull TextView unit,
      @NonNull RTextView freeGetButton) {
    this.rootView = rootView;
    this.amount = amount;
    this.closeButton = closeButton;
    this.coin = coin;
    this.container = container;
    this.content = content;
    this.guideline = guideline;
    this.tips = tips;
    this.unit = unit;
    this.freeGetButton = freeGetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: there is no parent to size against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though the inflater does not attach. The
    // manual addView afterwards means a null parent must come with attachToParent false. Otherwise
    // addView runs on null and throws before bind.
    View root = inflater.inflate(R.layout.pop_new_get_reward_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check jumps past the constructor to the error path with id naming the failed lookup.
    // For example, if both the tips and unit views are missing, tips is reported, because it is
    // checked first. After a fix, a rerun would then report unit.
    missingId: {
      id = R.id.pop_new_get_reward_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_guide;
      // The guideline is fetched under the id pop_new_get_reward_guide. It fails the same way as
      // the other views if the layout lacks that id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.pop_new_get_reward_unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.rtv_pop_reward_free_get;
      RTextView freeGetButton = ViewBindings.findChildViewById(rootView, id);
      if (freeGetButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new PopNewGetRewardGuideBinding((ConstraintLayout) rootView, amount, closeButton, coin,
          container, content, guideline, tips, unit, freeGetButton);
    }
    // The resource name of the last id tried makes the error point to the exact view the layout
    // lacks, instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
