/*
 * Binds the item_yun_new_function layout, whose LinearLayoutCompat root also serves as llParent.
 * inflate creates the tree and calls bind. bind looks up the update flag, the support icon and two
 * text views in that order, and fails on the first one not found with a NullPointerException that
 * names its resource.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemYunNewFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFunctionUpdateFlag;

  @NonNull
  public final AppCompatImageView ivSupport;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up as a child.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvFunctionDesc;

  public ItemYunNewFunctionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFunctionUpdateFlag, @NonNull AppCompatImageView ivSupport,
      @NonNull LinearLayoutCompat llParent, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvFunctionDesc) {
    this.rootView = rootView;
    this.ivFunctionUpdateFlag = ivFunctionUpdateFlag;
    this.ivSupport = ivSupport;
    this.llParent = llParent;
    this.tvDescription = tvDescription;
    this.tvFunctionDesc = tvFunctionDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent's layout params are kept, then attaches only when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ItemYunNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_yun_new_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewFunctionBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the shared error path after the labeled block can name
    // it.
    int id;
    missingId: {
      id = R.id.iv_function_update_flag;
      AppCompatImageView ivFunctionUpdateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionUpdateFlag == null) {
        break missingId;
      }

      id = R.id.iv_support;
      AppCompatImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      // Cast between lookups: when both image views are present, a root that is not a
      // LinearLayoutCompat throws ClassCastException here, before the text views are checked.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_function_desc;
      AppCompatTextView tvFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionDesc == null) {
        break missingId;
      }

      return new ItemYunNewFunctionBinding((LinearLayoutCompat) rootView, ivFunctionUpdateFlag,
          ivSupport, llParent, tvDescription, tvFunctionDesc);
    }
    // Reached only through a break. getResourceName turns the integer ID into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
