/*
 * Binds a layout rooted in a LinearLayout to twenty-three final view fields. These mix platform
 * and AppCompat widgets with widget types from other libraries and the app's own ScreenImageView.
 * inflate builds the tree from R.layout.item_phone_view and passes it to bind. bind searches that
 * tree for each id in a fixed order and calls the constructor only when all of them are found. The
 * object holds no other state and its fields never change after construction. A single missing
 * view fails the whole bind with an exception naming the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeTips;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final AppCompatImageView igAuthorize;

  /**
   * Typed as the app's own ScreenImageView; bind casts the view found at R.id.img to this class,
   * so the layout must declare it there or bind throws ClassCastException.
   */
  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final LinearLayout lineBottom;

  @NonNull
  public final RConstraintLayout maintenanceContainer;

  /**
   * In this layout name is an RTextView, while ItemPhonePushBinding binds the same R.id.name as an
   * AppCompatTextView. Ids are shared between layouts, but each binding casts according to its own
   * layout.
   */
  @NonNull
  public final RTextView name;

  @NonNull
  public final RTextView remainTime;

  @NonNull
  public final RLinearLayout rlAuthorize;

  @NonNull
  public final RRelativeLayout rlBottom;

  @NonNull
  public final RRelativeLayout rlContent;

  @NonNull
  public final ShadowLayout shadowContainer;

  @NonNull
  public final AppCompatTextView tipSubtitle2Tv;

  @NonNull
  public final AppCompatTextView tipSubtitleTv;

  @NonNull
  public final AppCompatTextView tipTitleTv;

  @NonNull
  public final AppCompatTextView tvAddDevice;

  @NonNull
  public final AppCompatTextView tvAuthorize;

  @NonNull
  public final AppCompatTextView tvHomeTips;

  @NonNull
  public final AppCompatTextView tvPvMaintenanceInfo;

  /**
   * These three are bound as plain View, so their lookups cannot fail on type; only an absent id
   * stops bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewHomeTipsArrow;

  @NonNull
  public final View viewMaintain;

  @NonNull
  public final AppCompatImageView vip;

  /**
   * Takes twenty-four views in the exact order that bind passes them. Long runs of
   * AppCompatTextView parameters would still compile if swapped, so this order and the call in
   * bind must be changed together.
   */
  public ItemPhoneViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHomeTips, @NonNull AppCompatTextView exit,
      @NonNull AppCompatImageView igAuthorize, @NonNull ScreenImageView img,
      @NonNull LinearLayout lineBottom, @NonNull RConstraintLayout maintenanceContainer,
      @NonNull RTextView name, @NonNull RTextView remainTime, @NonNull RLinearLayout rlAuthorize,
      @NonNull RRelativeLayout rlBottom, @NonNull RRelativeLayout rlContent,
      @NonNull ShadowLayout shadowContainer, @NonNull AppCompatTextView tipSubtitle2Tv,
      @NonNull AppCompatTextView tipSubtitleTv, @NonNull AppCompatTextView tipTitleTv,
      @NonNull AppCompatTextView tvAddDevice, @NonNull AppCompatTextView tvAuthorize,
      @NonNull AppCompatTextView tvHomeTips, @NonNull AppCompatTextView tvPvMaintenanceInfo,
      @NonNull View viewDivider, @NonNull View viewHomeTipsArrow, @NonNull View viewMaintain,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.clHomeTips = clHomeTips;
    this.exit = exit;
    this.igAuthorize = igAuthorize;
    this.img = img;
    this.lineBottom = lineBottom;
    this.maintenanceContainer = maintenanceContainer;
    this.name = name;
    this.remainTime = remainTime;
    this.rlAuthorize = rlAuthorize;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.shadowContainer = shadowContainer;
    this.tipSubtitle2Tv = tipSubtitle2Tv;
    this.tipSubtitleTv = tipSubtitleTv;
    this.tipTitleTv = tipTitleTv;
    this.tvAddDevice = tvAddDevice;
    this.tvAuthorize = tvAuthorize;
    this.tvHomeTips = tvHomeTips;
    this.tvPvMaintenanceInfo = tvPvMaintenanceInfo;
    this.viewDivider = viewDivider;
    this.viewHomeTipsArrow = viewHomeTipsArrow;
    this.viewMaintain = viewMaintain;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root LinearLayout gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; passing parent only lets it build suitable
    // layout params. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_home_tips;
      // The generic lookup casts on assignment, so a view of another type at this id throws
      // ClassCastException here rather than the missing-view error below.
      ConstraintLayout clHomeTips = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTips == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ig_authorize;
      AppCompatImageView igAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (igAuthorize == null) {
        break missingId;
      }

      id = R.id.img;
      ScreenImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      LinearLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.maintenance_container;
      RConstraintLayout maintenanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceContainer == null) {
        break missingId;
      }

      id = R.id.name;
      RTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remain_time;
      RTextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.rl_authorize;
      RLinearLayout rlAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorize == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RRelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // ShadowLayout comes from a widget library; the cast on assignment requires the layout to
      // use that class, or a subclass of it, at R.id.shadow_container.
      id = R.id.shadow_container;
      ShadowLayout shadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadowContainer == null) {
        break missingId;
      }

      id = R.id.tip_subtitle2_tv;
      AppCompatTextView tipSubtitle2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tipSubtitle2Tv == null) {
        break missingId;
      }

      id = R.id.tip_subtitle_tv;
      AppCompatTextView tipSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipSubtitleTv == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      AppCompatTextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      AppCompatTextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_authorize;
      AppCompatTextView tvAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorize == null) {
        break missingId;
      }

      id = R.id.tv_home_tips;
      AppCompatTextView tvHomeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTips == null) {
        break missingId;
      }

      id = R.id.tv_pv_maintenance_info;
      AppCompatTextView tvPvMaintenanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPvMaintenanceInfo == null) {
        break missingId;
      }

      // R.id.viewDivider and R.id.viewMaintain are written in camel case, unlike the other ids,
      // and must match the android:id values in the layout exactly.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_home_tips_arrow;
      View viewHomeTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTipsArrow == null) {
        break missingId;
      }

      id = R.id.viewMaintain;
      View viewMaintain = ViewBindings.findChildViewById(rootView, id);
      if (viewMaintain == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level type throws
      // ClassCastException only after all twenty-three lookups have passed.
      return new ItemPhoneViewBinding((LinearLayout) rootView, clHomeTips, exit, igAuthorize, img,
          lineBottom, maintenanceContainer, name, remainTime, rlAuthorize, rlBottom, rlContent,
          shadowContainer, tipSubtitle2Tv, tipSubtitleTv, tipTitleTv, tvAddDevice, tvAuthorize,
          tvHomeTips, tvPvMaintenanceInfo, viewDivider, viewHomeTipsArrow, viewMaintain, vip);
    }
    // Reached only through a break, with id left at the first failed lookup. For example, if every
    // view up to vip is found and vip is not, id is R.id.vip and the thrown message ends with its
    // full resource name. Later views that are also missing are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
