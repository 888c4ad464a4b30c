/*
 * Binds the engine_corner_banner_item layout: a ConstraintLayout root with one RImageView for the
 * banner. inflate creates the view tree and bind resolves engine_corner_banner_img. A missing
 * image view ends in an exception that names the id, so no binding is ever built with a null
 * field.
 */
package com.ld.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.R;
import com.ruffian.library.widget.RImageView;

public final class EngineCornerBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView bannerImage;

  public EngineCornerBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineCornerBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineCornerBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attachment is handled by the check that follows, which keeps
    // the root free of a parent until addView runs.
    View root = inflater.inflate(R.layout.engine_corner_banner_item, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent ends in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineCornerBannerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.engine_corner_banner_img;
      RImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new EngineCornerBannerItemBinding((ConstraintLayout) rootView, bannerImage);
    }
    // The image view is the only lookup, so the reported name is always that of
    // engine_corner_banner_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
