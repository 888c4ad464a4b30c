/*
 * Holds typed references to the views of the update-app dialog layout so callers skip repeated id
 * lookups. Either inflate overload inflates R.layout.new_lib_update_app_dialog and passes the root
 * to bind. A caller with an already inflated root can call bind directly. bind resolves every
 * required child by id and only then builds the binding. All fields are final and set once in the
 * constructor, so one binding always reflects one inflated view tree, and getRoot hands back the
 * RelativeLayout those children were found under.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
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
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Filled from the view with id pbTestProcess, not from an id matching the field name, so a
   * rename on either side must keep the lookup in bind in step.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Performs no checks of its own; the non-null guarantee on every argument comes from bind, which
   * reaches this constructor only after all lookups succeed.
   */
  public NewLibUpdateAppDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView btnIgnore, @NonNull RTextView btnOk, @NonNull FrameLayout flProgress,
      @NonNull ImageView ivTop, @NonNull LinearLayout llTop, @NonNull LinearLayout llUpdate,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPercent, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateTime) {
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
    // Detached inflation: with a null parent the inflater has no container to resolve the root's
    // layout parameters against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLibUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself below, so the method gets the
    // inflated root back rather than the parent; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.new_lib_update_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLibUpdateAppDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in a fixed order, so if both btn_ok and tv_title are absent the exception names
    // btn_ok, the one checked first.
    missingId: {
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
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.pbTestProcess;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails with
      // ClassCastException, and only after every child lookup has passed.
      return new NewLibUpdateAppDialogBinding((RelativeLayout) rootView, btnIgnore, btnOk,
          flProgress, ivTop, llTop, llUpdate, progressBar, tvPercent, tvTitle, tvUpdateInfo,
          tvUpdateTime);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message says which view the layout lacks instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
