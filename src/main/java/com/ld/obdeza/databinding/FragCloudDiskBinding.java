/*
 * Binds the frag_cloud_disk layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up six required views by id, stops at the first one that
 * is absent and throws with that id's resource name. Otherwise it passes the root and all six
 * views to the constructor. getRoot then returns the root LinearLayout that callers place on
 * screen, and because every field is final, a binding stays tied to the one tree it was built
 * from.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public final class FragCloudDiskBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind finds every other field as a descendant of this view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final LottieAnimationView cloudDiskLottie;

  @NonNull
  public final LinearLayout lineSelectCloudDisk;

  @NonNull
  public final RecyclerView rvCloudDisk;

  @NonNull
  public final AppCompatTextView tvCheckNum;

  public FragCloudDiskBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnConfirm,
      @NonNull RCheckBox checkBox, @NonNull LottieAnimationView cloudDiskLottie,
      @NonNull LinearLayout lineSelectCloudDisk, @NonNull RecyclerView rvCloudDisk,
      @NonNull AppCompatTextView tvCheckNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.cloudDiskLottie = cloudDiskLottie;
    this.lineSelectCloudDisk = lineSelectCloudDisk;
    this.rvCloudDisk = rvCloudDisk;
    this.tvCheckNum = tvCheckNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies layout
    // params. Attaching happens through the explicit addView below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_cloud_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCloudDiskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the first
    // view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.check_box;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cloud_disk_lottie;
      LottieAnimationView cloudDiskLottie = ViewBindings.findChildViewById(rootView, id);
      if (cloudDiskLottie == null) {
        break missingId;
      }

      id = R.id.line_select_cloud_disk;
      LinearLayout lineSelectCloudDisk = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCloudDisk == null) {
        break missingId;
      }

      id = R.id.rv_cloud_disk;
      RecyclerView rvCloudDisk = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudDisk == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      AppCompatTextView tvCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNum == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout. A root of another type fails here
      // with a ClassCastException instead of the missing-view error below.
      return new FragCloudDiskBinding((LinearLayout) rootView, btnConfirm, checkBox, cloudDiskLottie,
          lineSelectCloudDisk, rvCloudDisk, tvCheckNum);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
