/*
 * Binds the update dialog layout, whose root is a RelativeLayout, to typed references for its
 * title, update text and time, progress area and two RTextView buttons. Both inflate overloads
 * create the view detached and pass it to bind. bind looks up eleven children in a fixed order and
 * returns a binding only when all are found; otherwise it throws with the first missing id. The
 * instance holds references only.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RTextView;

public final class NewLibUpdateAppDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView btnIgnore;

  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpdateInfo;

  @NonNull
  public final AppCompatTextView tvUpdateTime;

  /**
   * Keeps whatever references it is given; bind is the only path shown that checks each is
   * non-null first.
   */
  public NewLibUpdateAppDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView btnIgnore, @NonNull RTextView btnOk, @NonNull FrameLayout flProgress,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llUpdate, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUpdateInfo, @NonNull AppCompatTextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnIgnore = btnIgnore;
    this.btnOk = btnOk;
    this.flProgress = flProgress;
    this.ivTop = ivTop;
    this.llTop = llTop;
    this.llUpdate = llUpdate;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLibUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLibUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below so that the
    // inflated root, not parent, is bound. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.new_lib_update_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLibUpdateAppDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // btn_ignore is checked first, so it is the id reported when the root holds none of these
      // views, for example when a different layout is passed in.
      id = R.id.btn_ignore;
      RTextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      // progressBar is read from the view with id pbTestProcess, so the field name and the layout
      // id differ here.
      id = R.id.pbTestProcess;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      AppCompatTextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      AppCompatTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes, so a root that is not a RelativeLayout
      // still goes through eleven lookups before the ClassCastException.
      return new NewLibUpdateAppDialogBinding((RelativeLayout) rootView, btnIgnore, btnOk,
          flProgress, ivTop, llTop, llUpdate, progressBar, tvPercent, tvTitle, tvUpdateInfo,
          tvUpdateTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
