/*
 * Binds the reward-failure popup layout to typed view fields. inflate loads
 * R.layout.pop_new_get_reward_fail and hands the tree to bind. bind looks up five child views by
 * id and passes them, with the root, to the constructor. The fields are final, so an instance
 * stays tied to the views found when it was bound.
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

public final class PopNewGetRewardFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView subContent;

  public PopNewGetRewardFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView closeButton,
      @NonNull RConstraintLayout container, @NonNull TextView content,
      @NonNull TextView subContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.closeButton = closeButton;
    this.container = container;
    this.content = content;
    this.subContent = subContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root object that bind cast and stored, so callers can attach or show the
    // whole tree through it.
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from it without
    // adding the view. Adding happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_new_get_reward_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id, which skips the
    // constructor. Lookups run top to bottom, so the first missing view is the one reported.
    missingId: {
      id = R.id.pop_get_reward_fail_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pop_new_get_fail_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rcl_new_user_fail_container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_pop_get_fail_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_pop_get_fail_sub_content;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new PopNewGetRewardFailBinding((ConstraintLayout) rootView, guideline, closeButton,
          container, content, subContent);
    }
    // getResourceName gives a form such as "com.brireria.cloudphonenet:id/pop_new_get_fail_close",
    // which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
