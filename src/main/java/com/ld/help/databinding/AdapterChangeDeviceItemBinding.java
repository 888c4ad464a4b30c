/*
 * Turns the adapter_change_device_item layout into an object with sixteen typed child references
 * under a LinearLayout root. Both inflate overloads funnel into bind, which searches for each
 * child in a fixed order and passes all sixteen to the constructor only when every search
 * succeeds. A single missing view aborts binding with an exception naming its resource, so a
 * constructed instance never holds a null field. Callers change text, visibility and list contents
 * of the item through these fields.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.MachineRoomSelectView;
import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class AdapterChangeDeviceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RConstraintLayout flChangeDeviceItem;

  /**
   * A ConstraintLayout Group is a helper that applies its own visibility to the views it
   * references; it is bound by id just like the visible children.
   */
  @NonNull
  public final Group groupAreaContainer;

  @NonNull
  public final AppCompatImageView igSelectDesc;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  /**
   * line1 and line2 are typed as plain View, so any widget class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lineNewDevice;

  @NonNull
  public final LinearLayout lineOldDevice;

  @NonNull
  public final LinearLayout llAreaContainer;

  /**
   * Resolved through the same generic lookup; the assignment casts the found view to
   * MachineRoomSelectView, so a different class under mrs_address_view throws ClassCastException
   * rather than breaking to the error path.
   */
  @NonNull
  public final MachineRoomSelectView mrsAddressView;

  @NonNull
  public final RecyclerView rvNewDevice;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvOldDeviceId;

  @NonNull
  public final AppCompatTextView tvOldDeviceName;

  @NonNull
  public final AppCompatTextView tvOsFullName;

  public AdapterChangeDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RConstraintLayout flChangeDeviceItem, @NonNull Group groupAreaContainer,
      @NonNull AppCompatImageView igSelectDesc, @NonNull AppCompatImageView ivArrowRight,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout lineNewDevice,
      @NonNull LinearLayout lineOldDevice, @NonNull LinearLayout llAreaContainer,
      @NonNull MachineRoomSelectView mrsAddressView, @NonNull RecyclerView rvNewDevice,
      @NonNull AppCompatTextView tvDeviceArea, @NonNull AppCompatTextView tvEmptyHint,
      @NonNull AppCompatTextView tvOldDeviceId, @NonNull AppCompatTextView tvOldDeviceName,
      @NonNull AppCompatTextView tvOsFullName) {
    this.rootView = rootView;
    this.flChangeDeviceItem = flChangeDeviceItem;
    this.groupAreaContainer = groupAreaContainer;
    this.igSelectDesc = igSelectDesc;
    this.ivArrowRight = ivArrowRight;
    this.line1 = line1;
    this.line2 = line2;
    this.lineNewDevice = lineNewDevice;
    this.lineOldDevice = lineOldDevice;
    this.llAreaContainer = llAreaContainer;
    this.mrsAddressView = mrsAddressView;
    this.rvNewDevice = rvNewDevice;
    this.tvDeviceArea = tvDeviceArea;
    this.tvEmptyHint = tvEmptyHint;
    this.tvOldDeviceId = tvOldDeviceId;
    this.tvOldDeviceName = tvOldDeviceName;
    this.tvOsFullName = tvOsFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot false keeps the inflated root as
    // the return value, and the explicit addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_change_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a null result breaks out with id naming exactly
    // that view; if fl_change_device_item exists but group_area_container does not, the block
    // stops at the second of sixteen steps and later views are never searched.
    missingId: {
      id = R.id.fl_change_device_item;
      RConstraintLayout flChangeDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (flChangeDeviceItem == null) {
        break missingId;
      }

      id = R.id.group_area_container;
      Group groupAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupAreaContainer == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      AppCompatImageView igSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (igSelectDesc == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_new_device;
      LinearLayout lineNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineNewDevice == null) {
        break missingId;
      }

      id = R.id.line_old_device;
      LinearLayout lineOldDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineOldDevice == null) {
        break missingId;
      }

      id = R.id.ll_area_container;
      LinearLayout llAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaContainer == null) {
        break missingId;
      }

      id = R.id.mrs_address_view;
      MachineRoomSelectView mrsAddressView = ViewBindings.findChildViewById(rootView, id);
      if (mrsAddressView == null) {
        break missingId;
      }

      id = R.id.rv_new_device;
      RecyclerView rvNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      AppCompatTextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_old_device_id;
      AppCompatTextView tvOldDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_old_device_name;
      AppCompatTextView tvOldDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView tvOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsFullName == null) {
        break missingId;
      }

      // Reaching here means all sixteen lookups returned non-null views; the cast requires the
      // layout's top element to be a LinearLayout, otherwise ClassCastException.
      return new AdapterChangeDeviceItemBinding((LinearLayout) rootView, flChangeDeviceItem,
          groupAreaContainer, igSelectDesc, ivArrowRight, line1, line2, lineNewDevice,
          lineOldDevice, llAreaContainer, mrsAddressView, rvNewDevice, tvDeviceArea, tvEmptyHint,
          tvOldDeviceId, tvOldDeviceName, tvOsFullName);
    }
    // getResourceName gives the "package:type/entry" form of the failing id, so the message
    // identifies the missing view by name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
