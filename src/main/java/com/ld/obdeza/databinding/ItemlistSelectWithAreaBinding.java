/*
 * Binds the itemlist_select_with_area layout, whose root is a FrameLayout, to eleven typed child
 * fields plus the root. Either inflate overload builds the tree and hands the root to bind. bind
 * can also attach to a view inflated elsewhere, such as a recycled list row. bind looks the
 * children up one by one in a fixed order. The first ID not found stops the lookup and raises an
 * exception naming it, so a returned binding never has a missing field.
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

public final class ItemlistSelectWithAreaBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. bind casts the view it receives to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivItemSelectFlag;

  @NonNull
  public final RConstraintLayout itemlistContainer;

  @NonNull
  public final LinearLayoutCompat itemlistInfoContainer;

  @NonNull
  public final AppCompatImageView itemlistIvDeviceIcon;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup. The same holds
   * for itemlistLine2.
   */
  @NonNull
  public final View itemlistLine1;

  @NonNull
  public final View itemlistLine2;

  @NonNull
  public final RTextView itemlistRtvRemainTime;

  @NonNull
  public final RTextView itemlistTvArea;

  @NonNull
  public final AppCompatTextView itemlistTvDeviceId;

  @NonNull
  public final AppCompatTextView itemlistTvDeviceName;

  @NonNull
  public final RTextView tvAutoFlag;

  /**
   * Takes the views in the same order bind finds them. Nothing is checked here, so direct callers
   * must supply non-null views themselves.
   */
  public ItemlistSelectWithAreaBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivItemSelectFlag,
      @NonNull RConstraintLayout itemlistContainer,
      @NonNull LinearLayoutCompat itemlistInfoContainer,
      @NonNull AppCompatImageView itemlistIvDeviceIcon, @NonNull View itemlistLine1,
      @NonNull View itemlistLine2, @NonNull RTextView itemlistRtvRemainTime,
      @NonNull RTextView itemlistTvArea, @NonNull AppCompatTextView itemlistTvDeviceId,
      @NonNull AppCompatTextView itemlistTvDeviceName, @NonNull RTextView tvAutoFlag) {
    this.rootView = rootView;
    this.aivItemSelectFlag = aivItemSelectFlag;
    this.itemlistContainer = itemlistContainer;
    this.itemlistInfoContainer = itemlistInfoContainer;
    this.itemlistIvDeviceIcon = itemlistIvDeviceIcon;
    this.itemlistLine1 = itemlistLine1;
    this.itemlistLine2 = itemlistLine2;
    this.itemlistRtvRemainTime = itemlistRtvRemainTime;
    this.itemlistTvArea = itemlistTvArea;
    this.itemlistTvDeviceId = itemlistTvDeviceId;
    this.itemlistTvDeviceName = itemlistTvDeviceName;
    this.tvAutoFlag = tvAutoFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemlistSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemlistSelectWithAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root. When attaching is
    // requested, the code adds the root to parent itself, which then must not be null.
    View root = inflater.inflate(R.layout.itemlist_select_with_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemlistSelectWithAreaBinding bind(@NonNull View rootView) {
    // Updated before every lookup. After a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.aiv_item_select_flag;
      // The lookup's result is cast to the declared type. A view with this ID but a different
      // class fails with ClassCastException rather than the missing-view exception.
      AppCompatImageView aivItemSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (aivItemSelectFlag == null) {
        break missingId;
      }

      id = R.id.itemlist_container;
      RConstraintLayout itemlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemlistContainer == null) {
        break missingId;
      }

      id = R.id.itemlist_info_container;
      LinearLayoutCompat itemlistInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemlistInfoContainer == null) {
        break missingId;
      }

      id = R.id.itemlist_iv_device_icon;
      AppCompatImageView itemlistIvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemlistIvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.itemlist_line1;
      View itemlistLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemlistLine1 == null) {
        break missingId;
      }

      id = R.id.itemlist_line2;
      View itemlistLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemlistLine2 == null) {
        break missingId;
      }

      id = R.id.itemlist_rtv_remain_time;
      RTextView itemlistRtvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (itemlistRtvRemainTime == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_area;
      RTextView itemlistTvArea = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTvArea == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_device_id;
      AppCompatTextView itemlistTvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTvDeviceId == null) {
        break missingId;
      }

      id = R.id.itemlist_tv_device_name;
      AppCompatTextView itemlistTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_auto_flag;
      RTextView tvAutoFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlag == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemlistSelectWithAreaBinding((FrameLayout) rootView, aivItemSelectFlag,
          itemlistContainer, itemlistInfoContainer, itemlistIvDeviceIcon, itemlistLine1,
          itemlistLine2, itemlistRtvRemainTime, itemlistTvArea, itemlistTvDeviceId,
          itemlistTvDeviceName, tvAutoFlag);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // itemlist_tv_area stops the lookup at that step, and this line names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
