/*
 * Maps the pop_new_get_reward_fail layout to its root ConstraintLayout and six views inside it,
 * one of them a Guideline. Both inflate overloads create the layout and finish through bind. bind
 * resolves the views by id, in a fixed order, and only then calls the constructor. It throws a
 * NullPointerException naming the first absent id, so a partially bound instance can never exist.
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
public final class PopNewGetRewardFailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView failClose;

  @NonNull
  public final RConstraintLayout failContainer;

  @NonNull
  public final RTextView experienceOther;

  @NonNull
  public final AppCompatTextView failContent;

  @NonNull
  public final AppCompatTextView failSubContent;

  public PopNewGetRewardFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView failClose,
      @NonNull RConstraintLayout failContainer, @NonNull RTextView experienceOther,
      @NonNull AppCompatTextView failContent, @NonNull AppCompatTextView failSubContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.failClose = failClose;
    this.failContainer = failContainer;
    this.experienceOther = experienceOther;
    this.failContent = failContent;
    this.failSubContent = failSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewGetRewardFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent, no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewGetRewardFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind requires. The
    // optional parent only informs layout params, and the addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.pop_new_get_reward_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewGetRewardFailBinding bind(@NonNull View rootView) {
    // Always the id currently being looked up, so the exception after the block can name it.
    int id;
    // The guideline is checked first and the sub-content text last; any missing view breaks out
    // here before the remaining ids are checked.
    missingId: {
      id = R.id.pop_get_reward_fail_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pop_new_get_fail_close;
      AppCompatImageView failClose = ViewBindings.findChildViewById(rootView, id);
      if (failClose == null) {
        break missingId;
      }

      id = R.id.rcl_new_user_fail_container;
      RConstraintLayout failContainer = ViewBindings.findChildViewById(rootView, id);
      if (failContainer == null) {
        break missingId;
      }

      id = R.id.rtv_experience_other;
      RTextView experienceOther = ViewBindings.findChildViewById(rootView, id);
      if (experienceOther == null) {
        break missingId;
      }

      id = R.id.tv_pop_get_fail_content;
      AppCompatTextView failContent = ViewBindings.findChildViewById(rootView, id);
      if (failContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_get_fail_sub_content;
      AppCompatTextView failSubContent = ViewBindings.findChildViewById(rootView, id);
      if (failSubContent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root must itself be a
      // ConstraintLayout for the cast to succeed.
      return new PopNewGetRewardFailBinding((ConstraintLayout) rootView, guideline, failClose,
          failContainer, experienceOther, failContent, failSubContent);
    }
    // Resolves the failing id to its full name, such as package:id/pop_get_reward_fail_guideline
    // when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
