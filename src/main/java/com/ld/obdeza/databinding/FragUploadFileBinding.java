/*
 * Holds typed references to ten named descendants of R.layout.frag_upload_file under its
 * LinearLayout root, among them an upload button container, a Lottie view, a text view with id
 * path and an image RecyclerView. A caller gets an instance from either inflate overload, which
 * inflates the layout and delegates to bind, or from bind on a tree that is already inflated. bind
 * checks every child before constructing, so an instance built that way never has a null field.
 * The first absent id aborts with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class FragUploadFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RFrameLayout btnUploadFile;

  @NonNull
  public final LottieAnimationView fragYunPayLottie;

  @NonNull
  public final AppCompatImageView ivFileMore;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final RTextView path;

  @NonNull
  public final RConstraintLayout rclFixFindFile;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final AppCompatTextView tvClickFix;

  @NonNull
  public final AppCompatTextView tvClickTitleTips;

  @NonNull
  public final AppCompatTextView tvUploadFile;

  /**
   * Stores the given views as they are, without checking them or checking that they belong to
   * rootView. bind is the path that finds all of them under one root.
   */
  public FragUploadFileBinding(@NonNull LinearLayout rootView,
      @NonNull RFrameLayout btnUploadFile, @NonNull LottieAnimationView fragYunPayLottie,
      @NonNull AppCompatImageView ivFileMore, @NonNull LinearLayout lineBottom,
      @NonNull RTextView path, @NonNull RConstraintLayout rclFixFindFile,
      @NonNull RecyclerView rvPicture, @NonNull AppCompatTextView tvClickFix,
      @NonNull AppCompatTextView tvClickTitleTips, @NonNull AppCompatTextView tvUploadFile) {
    this.rootView = rootView;
    this.btnUploadFile = btnUploadFile;
    this.fragYunPayLottie = fragYunPayLottie;
    this.ivFileMore = ivFileMore;
    this.lineBottom = lineBottom;
    this.path = path;
    this.rclFixFindFile = rclFixFindFile;
    this.rvPicture = rvPicture;
    this.tvClickFix = tvClickFix;
    this.tvClickTitleTips = tvClickTitleTips;
    this.tvUploadFile = tvUploadFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps a single route into bind for
    // both overloads. The one-argument overload passes a null parent, so no addView happens there.
    View root = inflater.inflate(R.layout.frag_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUploadFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields are declared, and a later view is not searched
    // once an earlier one is missing. A layout lacking several ids therefore reports only the
    // first of them in this list.
    missingId: {
      id = R.id.btn_upload_file;
      RFrameLayout btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.frag_yun_pay_lottie;
      LottieAnimationView fragYunPayLottie = ViewBindings.findChildViewById(rootView, id);
      if (fragYunPayLottie == null) {
        break missingId;
      }

      id = R.id.iv_file_more;
      AppCompatImageView ivFileMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFileMore == null) {
        break missingId;
      }

      // lineBottom is a LinearLayout found by id below the root, so it is a separate view from
      // rootView even though both have the same type.
      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.path;
      RTextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.rcl_fix_find_file;
      RConstraintLayout rclFixFindFile = ViewBindings.findChildViewById(rootView, id);
      if (rclFixFindFile == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tv_click_fix;
      AppCompatTextView tvClickFix = ViewBindings.findChildViewById(rootView, id);
      if (tvClickFix == null) {
        break missingId;
      }

      id = R.id.tv_click_title_tips;
      AppCompatTextView tvClickTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_file;
      AppCompatTextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. The ten children were all confirmed
      // non-null above, so the constructor receives no nulls from this path.
      return new FragUploadFileBinding((LinearLayout) rootView, btnUploadFile, fragYunPayLottie,
          ivFileMore, lineBottom, path, rclFixFindFile, rvPicture, tvClickFix, tvClickTitleTips,
          tvUploadFile);
    }
    // Example: a tree with btn_upload_file, frag_yun_pay_lottie and iv_file_more but no
    // line_bottom leaves id at R.id.line_bottom. The exception then names line_bottom even if path
    // and later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
