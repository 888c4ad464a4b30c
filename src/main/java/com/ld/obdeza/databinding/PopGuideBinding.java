/*
 * Holds typed references for the pop_guide layout: its ConstraintLayout root, the same root again
 * as container, and two image views. The inflate overloads build the tree and pass it to bind.
 * bind takes container from the root itself rather than by id, then looks up the two image views
 * in order and throws naming the first one missing.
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

public final class PopGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind assigns the root view itself here, so container and rootView always refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivGuideArrow;

  @NonNull
  public final AppCompatImageView viewHighlight;

  /**
   * The constructor does not enforce that container equals rootView; only bind keeps that rule.
   */
  public PopGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivGuideArrow, @NonNull AppCompatImageView viewHighlight) {
    this.rootView = rootView;
    this.container = container;
    this.ivGuideArrow = ivGuideArrow;
    this.viewHighlight = viewHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when requested, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.pop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuideBinding bind(@NonNull View rootView) {
    // Each break leaves with id set to the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException at once. It never reaches the missing-view path, which is fine because
      // id is not yet assigned there.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_guide_arrow;
      AppCompatImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      id = R.id.view_highlight;
      AppCompatImageView viewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlight == null) {
        break missingId;
      }

      // Both image views were found; rootView is passed twice, once as the root and once as
      // container.
      return new PopGuideBinding((ConstraintLayout) rootView, container, ivGuideArrow,
          viewHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
