/*
 * Exposes the views of the pop_location_guide layout as final fields: a ConstraintLayout root,
 * three image views and one RTextView. inflate creates the tree and passes it to bind. bind looks
 * up the four children by id in order and returns a binding only if all are present; otherwise it
 * throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopLocationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuideArrowTop;

  @NonNull
  public final AppCompatImageView ivGuideLine;

  @NonNull
  public final AppCompatImageView ivGuideTarget;

  @NonNull
  public final RTextView rtvIsee;

  public PopLocationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGuideArrowTop, @NonNull AppCompatImageView ivGuideLine,
      @NonNull AppCompatImageView ivGuideTarget, @NonNull RTextView rtvIsee) {
    this.rootView = rootView;
    this.ivGuideArrowTop = ivGuideArrowTop;
    this.ivGuideLine = ivGuideLine;
    this.ivGuideTarget = ivGuideTarget;
    this.rtvIsee = rtvIsee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLocationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLocationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. Attaching, when
    // requested, happens through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_location_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLocationGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; if iv_guide_line is absent the block is left at that check, and
    // iv_guide_target and rtv_isee are never searched.
    missingId: {
      id = R.id.iv_guide_arrow_top;
      AppCompatImageView ivGuideArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrowTop == null) {
        break missingId;
      }

      id = R.id.iv_guide_line;
      AppCompatImageView ivGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_guide_target;
      AppCompatImageView ivGuideTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTarget == null) {
        break missingId;
      }

      id = R.id.rtv_isee;
      RTextView rtvIsee = ViewBindings.findChildViewById(rootView, id);
      if (rtvIsee == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopLocationGuideBinding((ConstraintLayout) rootView, ivGuideArrowTop, ivGuideLine,
          ivGuideTarget, rtvIsee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
