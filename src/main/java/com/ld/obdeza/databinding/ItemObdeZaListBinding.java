/*
 * Keeps direct, typed references to the views of one list-item layout, so callers reach them
 * without repeated lookups. A binding comes from inflate, which inflates the layout and hands the
 * new root to bind, or from bind alone on a view tree that is already inflated. bind looks up each
 * required child by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that was absent. Every field is final and set once by
 * the constructor, so an instance stays tied to the tree it was made from.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemObdeZaListBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind; getRoot hands back this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RConstraintLayout maintain;

  @NonNull
  public final ConstraintLayout picContainer;

  @NonNull
  public final AppCompatImageView authorizeIcon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ScreenImageView screenImage;

  @NonNull
  public final AppCompatImageView maintainArrow;

  @NonNull
  public final RConstraintLayout maintenanceContainer;

  @NonNull
  public final AppCompatTextView maintenanceText;

  @NonNull
  public final RTextView name;

  @NonNull
  public final RRelativeLayout picLayout;

  @NonNull
  public final RTextView remainTime;

  @NonNull
  public final AppCompatTextView tipTitle;

  @NonNull
  public final RTextView maintainSoon;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * Stores the given views without checking them; the non-null guarantee for a normal binding
   * comes from bind, which calls this only after every lookup succeeded.
   */
  public ItemObdeZaListBinding(@NonNull LinearLayout rootView,
      @NonNull RConstraintLayout maintain, @NonNull ConstraintLayout picContainer,
      @NonNull AppCompatImageView authorizeIcon, @NonNull AppCompatImageView image,
      @NonNull ScreenImageView screenImage, @NonNull AppCompatImageView maintainArrow,
      @NonNull RConstraintLayout maintenanceContainer, @NonNull AppCompatTextView maintenanceText,
      @NonNull RTextView name, @NonNull RRelativeLayout picLayout, @NonNull RTextView remainTime,
      @NonNull AppCompatTextView tipTitle, @NonNull RTextView maintainSoon,
      @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.maintain = maintain;
    this.picContainer = picContainer;
    this.authorizeIcon = authorizeIcon;
    this.image = image;
    this.screenImage = screenImage;
    this.maintainArrow = maintainArrow;
    this.maintenanceContainer = maintenanceContainer;
    this.maintenanceText = maintenanceText;
    this.name = name;
    this.picLayout = picLayout;
    this.remainTime = remainTime;
    this.tipTitle = tipTitle;
    this.maintainSoon = maintainSoon;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from a container, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static ItemObdeZaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdeZaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit parent's
    // type without adding it; attaching is then done by addView only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yun_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdeZaListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_maintain;
      // findChildViewById searches the views below rootView, so the root itself is never matched;
      // null means no descendant carries this id.
      RConstraintLayout maintain = ViewBindings.findChildViewById(rootView, id);
      if (maintain == null) {
        break missingId;
      }

      id = R.id.cl_pic_container;
      ConstraintLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.ig_authorize_icon;
      AppCompatImageView authorizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorizeIcon == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img;
      ScreenImageView screenImage = ViewBindings.findChildViewById(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      id = R.id.iv_maintation_soon_arrow;
      AppCompatImageView maintainArrow = ViewBindings.findChildViewById(rootView, id);
      if (maintainArrow == null) {
        break missingId;
      }

      id = R.id.maintenance_container;
      RConstraintLayout maintenanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceContainer == null) {
        break missingId;
      }

      id = R.id.maintenance_text;
      AppCompatTextView maintenanceText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceText == null) {
        break missingId;
      }

      id = R.id.name;
      RTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RRelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.rtv_remain_time;
      RTextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.tip_title_tv;
      AppCompatTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tvMaintainSoon;
      RTextView maintainSoon = ViewBindings.findChildViewById(rootView, id);
      if (maintainSoon == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ItemObdeZaListBinding((LinearLayout) rootView, maintain, picContainer,
          authorizeIcon, image, screenImage, maintainArrow, maintenanceContainer, maintenanceText,
          name, picLayout, remainTime, tipTitle, maintainSoon, vipIcon);
    }
    // Reached only after a break, with id still holding the lookup that failed: if cl_maintain and
    // cl_pic_container are found but ig_authorize_icon is not, the message carries the full
    // resource name of R.id.ig_authorize_icon. Only the first missing view in lookup order is
    // reported, and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding is never built from a partial tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
