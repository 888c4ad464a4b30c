/*
 * Binds the views of the item_device layout: ten child views under an RConstraintLayout root, held
 * in final fields. The inflate overloads create the tree from R.layout.item_device and pass its
 * root to bind. bind looks up every child by id in a fixed order and throws NullPointerException
 * naming the first absent id. Three fields are typed as plain View, so callers get only the View
 * API for them without a cast.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Instances never change after construction; a different tree needs a new call to bind or inflate.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ipTimeTv;

  @NonNull
  public final AppCompatTextView ipType;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final View lineAreaToOs;

  @NonNull
  public final View lineOsToId;

  @NonNull
  public final LinearLayout llAreaContainer;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvOsFullName;

  @NonNull
  public final View viewCommonLine;

  /**
   * Takes views already found and checks nothing itself, so direct callers must supply the right
   * non-null views.
   */
  public ItemDeviceBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView ipTimeTv,
      @NonNull AppCompatTextView ipType, @NonNull AppCompatImageView ivType,
      @NonNull View lineAreaToOs, @NonNull View lineOsToId, @NonNull LinearLayout llAreaContainer,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView tvDeviceArea,
      @NonNull AppCompatTextView tvOsFullName, @NonNull View viewCommonLine) {
    this.rootView = rootView;
    this.ipTimeTv = ipTimeTv;
    this.ipType = ipType;
    this.ivType = ivType;
    this.lineAreaToOs = lineAreaToOs;
    this.lineOsToId = lineOsToId;
    this.llAreaContainer = llAreaContainer;
    this.name = name;
    this.tvDeviceArea = tvDeviceArea;
    this.tvOsFullName = tvOsFullName;
    this.viewCommonLine = viewCommonLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separates LayoutParams creation from attaching; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each lookup sets id before its search, so any break leaves id naming the view that failed.
    // The block's return is reached only when all ten views were found.
    missingId: {
      id = R.id.ip_time_tv;
      AppCompatTextView ipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTimeTv == null) {
        break missingId;
      }

      id = R.id.ip_type;
      AppCompatTextView ipType = ViewBindings.findChildViewById(rootView, id);
      if (ipType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.line_area_to_os;
      View lineAreaToOs = ViewBindings.findChildViewById(rootView, id);
      if (lineAreaToOs == null) {
        break missingId;
      }

      id = R.id.line_os_to_id;
      View lineOsToId = ViewBindings.findChildViewById(rootView, id);
      if (lineOsToId == null) {
        break missingId;
      }

      id = R.id.ll_area_container;
      LinearLayout llAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaContainer == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView tvOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsFullName == null) {
        break missingId;
      }

      // This is the last check. For example, a tree that lacks only view_common_line passes the
      // nine lookups above and fails here, and the error names that id.
      id = R.id.view_common_line;
      View viewCommonLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonLine == null) {
        break missingId;
      }

      // Casts the root to RConstraintLayout; another root type throws ClassCastException.
      return new ItemDeviceBinding((RConstraintLayout) rootView, ipTimeTv, ipType, ivType,
          lineAreaToOs, lineOsToId, llAreaContainer, name, tvDeviceArea, tvOsFullName,
          viewCommonLine);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
