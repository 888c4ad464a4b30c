/*
 * Binds the act_recall layout's two title bars, their two back icons and the list to typed fields.
 * inflate builds the view tree and passes its root to bind. bind checks five child IDs in order
 * and constructs the binding only when all are present; otherwise it throws with the first missing
 * view's resource name.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

/**
 * Field names do not match the layout IDs. The Normal fields hold the recall_cl_title_bar and
 * recall_iv_back views, and the Select fields hold their _dark counterparts.
 */
public final class ActRecallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackNormal;

  @NonNull
  public final ConstraintLayout clBackSelect;

  @NonNull
  public final AppCompatImageView ivBackNormal;

  @NonNull
  public final AppCompatImageView ivBackSelect;

  @NonNull
  public final RecyclerView rvList;

  public ActRecallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackNormal, @NonNull ConstraintLayout clBackSelect,
      @NonNull AppCompatImageView ivBackNormal, @NonNull AppCompatImageView ivBackSelect,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clBackNormal = clBackNormal;
    this.clBackSelect = clBackSelect;
    this.ivBackNormal = ivBackNormal;
    this.ivBackSelect = ivBackSelect;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value the layout root
    // even when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.act_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break exits this block with id left at the lookup that failed, so the error code after
    // the block names the right view.
    missingId: {
      id = R.id.recall_cl_title_bar;
      ConstraintLayout clBackNormal = ViewBindings.findChildViewById(rootView, id);
      if (clBackNormal == null) {
        break missingId;
      }

      id = R.id.recall_cl_title_bar_dark;
      ConstraintLayout clBackSelect = ViewBindings.findChildViewById(rootView, id);
      if (clBackSelect == null) {
        break missingId;
      }

      id = R.id.recall_iv_back;
      AppCompatImageView ivBackNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNormal == null) {
        break missingId;
      }

      id = R.id.recall_iv_back_dark;
      AppCompatImageView ivBackSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSelect == null) {
        break missingId;
      }

      id = R.id.recall_rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException
      // after all five children were found.
      return new ActRecallBinding((ConstraintLayout) rootView, clBackNormal, clBackSelect,
          ivBackNormal, ivBackSelect, rvList);
    }
    // For example, if recall_rv_list is absent, id still equals R.id.recall_rv_list and the
    // message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
