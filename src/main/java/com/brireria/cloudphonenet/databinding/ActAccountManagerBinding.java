/*
 * Holds typed references to the account-manager layout's root and four children: a title bar, a
 * back image, a list and an edit label. inflate creates the act_account_manager layout and passes
 * it to bind. bind looks up each child by id and either builds the binding or throws an error
 * naming the first missing id.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;

public final class ActAccountManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAcmTitle;

  @NonNull
  public final ImageView ivAcmBack;

  @NonNull
  public final RecyclerView rvAcmList;

  @NonNull
  public final TextView tvAcmEdit;

  public ActAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAcmTitle, @NonNull ImageView ivAcmBack,
      @NonNull RecyclerView rvAcmList, @NonNull TextView tvAcmEdit) {
    this.rootView = rootView;
    this.clAcmTitle = clAcmTitle;
    this.ivAcmBack = ivAcmBack;
    this.rvAcmList = rvAcmList;
    this.tvAcmEdit = tvAcmEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand after inflating with false, so the parent still supplies layout
    // parameters; attachToParent true with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, and id still holds the
    // failing view's id for the error below.
    missingId: {
      id = R.id.cl_acm_title;
      ConstraintLayout clAcmTitle = ViewBindings.findChildViewById(rootView, id);
      if (clAcmTitle == null) {
        break missingId;
      }

      id = R.id.iv_acm_back;
      ImageView ivAcmBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAcmBack == null) {
        break missingId;
      }

      id = R.id.rv_acm_list;
      RecyclerView rvAcmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAcmList == null) {
        break missingId;
      }

      id = R.id.tv_acm_edit;
      TextView tvAcmEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAcmEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActAccountManagerBinding((ConstraintLayout) rootView, clAcmTitle, ivAcmBack,
          rvAcmList, tvAcmEdit);
    }
    // Example: if cl_acm_title and iv_acm_back are found but rv_acm_list is not, id holds
    // R.id.rv_acm_list and the message ends with its name in package:id/rv_acm_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
