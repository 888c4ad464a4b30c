/*
 * Binds the item_upload_img layout. bind checks for the check, img and view children in that order
 * and wraps them with the RelativeLayout root, while inflate builds the layout first and then
 * calls bind. The first absent child ends binding with a NullPointerException carrying its
 * resource name.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemUploadImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final View view;

  public ItemUploadImgBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView check,
      @NonNull AppCompatImageView img, @NonNull View view) {
    this.rootView = rootView;
    this.check = check;
    this.img = img;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the parent's layout params and leaves attachment to the
   * explicit addView. A null parent with attachToParent true fails at that call.
   */
  @NonNull
  public static ItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any view type under this ID is accepted. The earlier lookups are
      // typed as AppCompatImageView, and a child of another type there would throw
      // ClassCastException on assignment.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemUploadImgBinding((RelativeLayout) rootView, check, img, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
