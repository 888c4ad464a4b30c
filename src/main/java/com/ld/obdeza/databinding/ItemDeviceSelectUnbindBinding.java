/*
 * Wraps the item_device_select_unbind layout, whose root is a FrameLayout. inflate builds the
 * tree, bind looks up ten child views by id, and the constructor keeps them with the root in final
 * fields. An instance returned by inflate or bind holds only views that were found, because both
 * paths end in bind. A missing view ends bind with a NullPointerException naming that view, and a
 * root of another type fails at the FrameLayout cast.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemDeviceSelectUnbindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to aiv_item_select_flag, the one id here without the itemlist_ prefix that the other
   * child views share.
   */
  @NonNull
  public final AppCompatImageView selectFlag;

  /**
   * Looked up among the root's children, so this RConstraintLayout is a view distinct from the
   * FrameLayout root.
   */
  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * remainTime and area are RTextView while deviceId and deviceName are AppCompatTextView, so
   * methods specific to RTextView are available only on the first two.
   */
  @NonNull
  public final RTextView remainTime;

  @NonNull
  public final RTextView area;

  @NonNull
  public final AppCompatTextView deviceId;

  @NonNull
  public final AppCompatTextView deviceName;

  /**
   * Takes the views by position and stores them unchecked; a direct caller must keep them non-null
   * and in this order.
   */
  public ItemDeviceSelectUnbindBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView selectFlag, @NonNull RConstraintLayout container,
      @NonNull LinearLayoutCompat infoContainer, @NonNull AppCompatImageView deviceIcon,
      @NonNull View line1, @NonNull View line2, @NonNull RTextView remainTime,
      @NonNull RTextView area, @NonNull AppCompatTextView deviceId,
      @NonNull AppCompatTextView deviceName) {
    this.rootView = rootView;
    this.selectFlag = selectFlag;
    this.container = container;
    this.infoContainer = infoContainer;
    this.deviceIcon = deviceIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.remainTime = remainTime;
    this.area = area;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_device_select_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectUnbindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported: if
      // aiv_item_select_flag exists but itemlist_container does not, id holds
      // R.id.itemlist_container at the break.
      id = R.id.aiv_item_select_flag;
      AppCompatImageView selectFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectFlag == null) {
        break missingId;
      }

      id = R.id.itemlist_container;
      RConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.itemlist_info_container;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.itemlist_iv_device_icon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.itemlist_line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.itemlist_line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.itemlist_rtv_remain_time;
      RTextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_area;
      RTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_device_id;
      AppCompatTextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the view passed to bind must be a FrameLayout
      // for this cast to pass.
      return new ItemDeviceSelectUnbindBinding((FrameLayout) rootView, selectFlag, container,
          infoContainer, deviceIcon, line1, line2, remainTime, area, deviceId, deviceName);
    }
    // The id is turned into its package:id/entry name, for example one ending in
    // id/itemlist_container, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
