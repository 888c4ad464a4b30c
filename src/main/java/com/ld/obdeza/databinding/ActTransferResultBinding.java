/*
 * Binds the views of the act_transfer_result layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload turns the layout into a view tree and hands
 * it to bind. bind looks up each of seven child views by id and builds the holder only when every
 * one is present; otherwise it throws, naming the first id it could not find. getRoot returns the
 * LinearLayout at the top of the tree, which an activity or a parent can then use.
 */
package com.ld.obdeza.databinding;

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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActTransferResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView des;

  @NonNull
  public final RFrameLayout flFacebook;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RTextView toHome;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvSingleNumber;

  public ActTransferResultBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView des,
      @NonNull RFrameLayout flFacebook, @NonNull AppCompatImageView icon,
      @NonNull RTextView toHome, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvSingleNumber) {
    this.rootView = rootView;
    this.des = des;
    this.flFacebook = flFacebook;
    this.icon = icon;
    this.toHome = toHome;
    this.topBar = topBar;
    this.tvResult = tvResult;
    this.tvSingleNumber = tvSingleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes from XML have no
    // parent to be resolved against; the caller places getRoot itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent's
    // type while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.act_transfer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTransferResultBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so after a break it names the view that was not found;
    // lookups run in a fixed order, so if both des and icon are absent only des is reported.
    int id;
    missingId: {
      id = R.id.des;
      AppCompatTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.fl_facebook;
      RFrameLayout flFacebook = ViewBindings.findChildViewById(rootView, id);
      if (flFacebook == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.to_home;
      RTextView toHome = ViewBindings.findChildViewById(rootView, id);
      if (toHome == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_single_number;
      AppCompatTextView tvSingleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of another type passed to bind fails here with
      // a ClassCastException even when all seven ids resolve.
      return new ActTransferResultBinding((LinearLayout) rootView, des, flFacebook, icon, toHome,
          topBar, tvResult, tvSingleNumber);
    }
    // getResourceName gives the id's package:type/entry name, so the message points to the layout
    // entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
