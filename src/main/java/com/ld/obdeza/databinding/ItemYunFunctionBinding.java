/*
 * Binds the item_yun_function layout, exposing its container, three image views, a description row
 * and two text views. inflate creates the tree and passes it to bind. bind first takes the root
 * itself as clParent, then looks up six children in order and builds the holder only if each
 * exists. An absent child stops binding with a NullPointerException naming its resource, while a
 * root that is not a ConstraintLayout throws ClassCastException before any child is checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemYunFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root, so this is not a separate child
   * in the layout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivFunctionUpdateFlag;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSupport;

  @NonNull
  public final LinearLayoutCompat llDesc;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvFunctionDesc;

  public ItemYunFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivFunctionUpdateFlag,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivSupport,
      @NonNull LinearLayoutCompat llDesc, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvFunctionDesc) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivFunctionUpdateFlag = ivFunctionUpdateFlag;
    this.ivMore = ivMore;
    this.ivSupport = ivSupport;
    this.llDesc = llDesc;
    this.tvDescription = tvDescription;
    this.tvFunctionDesc = tvFunctionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater applies the parent's layout params without attaching. The
   * explicit addView then attaches only on request and needs a non-null parent.
   */
  @NonNull
  public static ItemYunFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_yun_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so the root type is checked first: a wrong root fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_function_update_flag;
      AppCompatImageView ivFunctionUpdateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionUpdateFlag == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_support;
      AppCompatImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayoutCompat llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      // tvDescription and tv_function_desc are separate IDs, each looked up on its own. Whichever
      // is missing first is the one named in the error.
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

      return new ItemYunFunctionBinding((ConstraintLayout) rootView, clParent,
          ivFunctionUpdateFlag, ivMore, ivSupport, llDesc, tvDescription, tvFunctionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
