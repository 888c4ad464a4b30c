/*
 * Wraps the item_device_select_new layout. inflate builds the view tree, bind finds twelve child
 * views by id, and the constructor keeps them with the root in final fields so callers can reach
 * each element of the row without looking it up again. Both inflate overloads end in bind, so an
 * instance they return holds only views that were found. A missing view stops bind with a
 * NullPointerException that names that view's resource, and a root of another type fails at the
 * RConstraintLayout cast.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemDeviceSelectNewBinding implements ViewBinding {
  /**
   * Top view of the item and the value getRoot returns; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDeviceRow;

  @NonNull
  public final AppCompatImageView cbDevice;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final AppCompatImageView serverIcon;

  @NonNull
  public final LinearLayout deviceInfo;

  @NonNull
  public final LinearLayout serverArea;

  @NonNull
  public final AppCompatTextView deviceId;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView remainTime;

  /**
   * Holds the text view tv_server_area, while serverArea holds the ll_server_area LinearLayout, so
   * the two names refer to different views.
   */
  @NonNull
  public final AppCompatTextView serverAreaText;

  @NonNull
  public final View divider;

  /**
   * Bound to the view with id view_divider_1, while divider is bound to view_divider.
   */
  @NonNull
  public final View secondDivider;

  /**
   * Stores the given views without checking them; only bind guarantees that each argument was
   * actually found, so a direct caller must supply non-null views itself.
   */
  public ItemDeviceSelectNewBinding(@NonNull RConstraintLayout rootView,
      @NonNull Barrier barrierDeviceRow, @NonNull AppCompatImageView cbDevice,
      @NonNull AppCompatImageView deviceIcon, @NonNull AppCompatImageView serverIcon,
      @NonNull LinearLayout deviceInfo, @NonNull LinearLayout serverArea,
      @NonNull AppCompatTextView deviceId, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatTextView remainTime, @NonNull AppCompatTextView serverAreaText,
      @NonNull View divider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.barrierDeviceRow = barrierDeviceRow;
    this.cbDevice = cbDevice;
    this.deviceIcon = deviceIcon;
    this.serverIcon = serverIcon;
    this.deviceInfo = deviceInfo;
    this.serverArea = serverArea;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.remainTime = remainTime;
    this.serverAreaText = serverAreaText;
    this.divider = divider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so whoever attaches
    // the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root while still
    // returning the root itself, and adding it afterwards only when asked leaves that choice to
    // the caller. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_device_select_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one: with barrier_device_row present and cb_device absent, id still holds
      // R.id.cb_device at the break.
      id = R.id.barrier_device_row;
      Barrier barrierDeviceRow = ViewBindings.findChildViewById(rootView, id);
      if (barrierDeviceRow == null) {
        break missingId;
      }

      id = R.id.cb_device;
      AppCompatImageView cbDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_server_icon;
      AppCompatImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.ll_server_area;
      LinearLayout serverArea = ViewBindings.findChildViewById(rootView, id);
      if (serverArea == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.tv_server_area;
      AppCompatTextView serverAreaText = ViewBindings.findChildViewById(rootView, id);
      if (serverAreaText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the view passed to bind
      // to be an RConstraintLayout.
      return new ItemDeviceSelectNewBinding((RConstraintLayout) rootView, barrierDeviceRow, cbDevice,
          deviceIcon, serverIcon, deviceInfo, serverArea, deviceId, deviceName, remainTime,
          serverAreaText, divider, secondDivider);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/cb_device, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
