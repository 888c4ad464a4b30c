/*
 * Binds the pop_cpi_info layout, whose root is an RConstraintLayout, to an object exposing that
 * root, the infoClose image view and the infoTitle text view. Each inflate overload ends in bind,
 * which resolves the two children and returns a binding only when both exist.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class PopCpiInfoBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView infoClose;

  @NonNull
  public final AppCompatTextView infoTitle;

  public PopCpiInfoBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView infoClose, @NonNull AppCompatTextView infoTitle) {
    this.rootView = rootView;
    this.infoClose = infoClose;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCpiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCpiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root separately means the same bind call
    // runs whether or not the view is attached. Attaching through parent.addView keeps the layout
    // params the inflater derived from parent.
    View root = inflater.inflate(R.layout.pop_cpi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCpiInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_wel_info_close;
      AppCompatImageView infoClose = ViewBindings.findChildViewById(rootView, id);
      if (infoClose == null) {
        break missingId;
      }

      id = R.id.tv_wel_info_title;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Unlike the other layouts here, the root is cast to RConstraintLayout, so getRoot returns
      // that type. A layout whose root is a plain ConstraintLayout would fail this cast.
      return new PopCpiInfoBinding((RConstraintLayout) rootView, infoClose, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
