/*
 * Wraps the inflated machine-room-select layout and holds typed references to its root
 * RLinearLayout and three child views. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an existing root straight to bind. bind looks up each required
 * child by id and throws NullPointerException naming the first id it could not find. The root
 * itself is cast to RLinearLayout, so rootView and rllContainer hold the same object.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ViewMachineRoomSelectBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAreaContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RLinearLayout rllContainer;

  @NonNull
  public final AppCompatTextView tvCurAddress;

  public ViewMachineRoomSelectBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout clAreaContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull RLinearLayout rllContainer, @NonNull AppCompatTextView tvCurAddress) {
    this.rootView = rootView;
    this.clAreaContainer = clAreaContainer;
    this.ivArrow = ivArrow;
    this.rllContainer = rllContainer;
    this.tvCurAddress = tvCurAddress;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMachineRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMachineRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so it returns the layout's own root
    // rather than the parent; the view is then added by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_machine_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMachineRoomSelectBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the resource id
    // that was not found, so the code after the block can report it.
    missingId: {
      id = R.id.cl_area_container;
      ConstraintLayout clAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAreaContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is the container itself, so no lookup is needed; a root that is not an
      // RLinearLayout fails here with ClassCastException.
      RLinearLayout rllContainer = (RLinearLayout) rootView;

      id = R.id.tv_cur_address;
      AppCompatTextView tvCurAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAddress == null) {
        break missingId;
      }

      return new ViewMachineRoomSelectBinding((RLinearLayout) rootView, clAreaContainer, ivArrow,
          rllContainer, tvCurAddress);
    }
    // Reached only through a break, so id is the first missing child; for example, if
    // cl_area_container and iv_arrow are found but tv_cur_address is not, the message names
    // tv_cur_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
