/*
 * Holds typed references to the two views of the act_transmission layout, a RecyclerView and a
 * TopBarLayout, under a LinearLayout root. The inflate overloads build the tree and pass it to
 * bind, which finds both children by id and either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

public final class ActTransmissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTransmission;

  @NonNull
  public final TopBarLayout topBar;

  public ActTransmissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTransmission, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rvTransmission = rvTransmission;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_transmission, parent, false);
    // Attaching happens here, after inflating with attach false, so bind always receives the
    // inflated root itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTransmissionBinding bind(@NonNull View rootView) {
    int id;
    // If rv_transmission is missing, the top bar is never looked up and the error names
    // rv_transmission, since id still holds that value when the block is left.
    missingId: {
      id = R.id.rv_transmission;
      RecyclerView rvTransmission = ViewBindings.findChildViewById(rootView, id);
      if (rvTransmission == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActTransmissionBinding((LinearLayout) rootView, rvTransmission, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
