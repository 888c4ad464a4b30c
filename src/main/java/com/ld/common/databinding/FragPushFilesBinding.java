/*
 * Binds the views of the frag_push_files layout, holding six child views plus the ConstraintLayout
 * root in final fields. Inflation goes through R.layout.frag_push_files and then bind. bind
 * fetches each child by id in declaration order and aborts with a NullPointerException naming the
 * first id it cannot find. No child here is the root itself, so every field except rootView comes
 * from a lookup.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class FragPushFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnPush;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final LinearLayout lineSelectCloudDisk;

  @NonNull
  public final RFrameLayout rfContent;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvCheckNum;

  public FragPushFilesBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnPush,
      @NonNull RCheckBox checkBox, @NonNull LinearLayout lineSelectCloudDisk,
      @NonNull RFrameLayout rfContent, @NonNull RecyclerView rvDevices,
      @NonNull AppCompatTextView tvCheckNum) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.checkBox = checkBox;
    this.lineSelectCloudDisk = lineSelectCloudDisk;
    this.rfContent = rfContent;
    this.rvDevices = rvDevices;
    this.tvCheckNum = tvCheckNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPushFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent and nothing is attached, so the root has no
    // container for its layout attributes until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPushFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is left to the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_push_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPushFilesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first.
    // With both check_box and rv_devices missing, id stops at R.id.check_box.
    missingId: {
      id = R.id.btn_push;
      RTextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.check_box;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.line_select_cloud_disk;
      LinearLayout lineSelectCloudDisk = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCloudDisk == null) {
        break missingId;
      }

      id = R.id.rf_content;
      RFrameLayout rfContent = ViewBindings.findChildViewById(rootView, id);
      if (rfContent == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      AppCompatTextView tvCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNum == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new FragPushFilesBinding((ConstraintLayout) rootView, btnPush, checkBox,
          lineSelectCloudDisk, rfContent, rvDevices, tvCheckNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
