/*
 * Binds the item_yun_support_game layout, whose root is a ConstraintLayout, to fields for a banner
 * view, a description text and the root. inflate builds the tree and hands it to bind, which looks
 * up the two children by ID. bind throws on the first child that is missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ld.obdeza.view.OverlayBannerView;

public final class ItemYunSupportGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OverlayBannerView bannerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * No runtime checks are made here. Only bind verifies that every view is present.
   */
  public ItemYunSupportGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlayBannerView bannerView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contentLayout = contentLayout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunSupportGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so there are no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunSupportGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The manual addView then requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_yun_support_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunSupportGameBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception below reports the first view that is
    // missing.
    int id;
    missingId: {
      id = R.id.banner_view;
      OverlayBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView and contentLayout end up as the same object, so both fields refer to one view.
      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemYunSupportGameBinding((ConstraintLayout) rootView, bannerView, contentLayout,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
