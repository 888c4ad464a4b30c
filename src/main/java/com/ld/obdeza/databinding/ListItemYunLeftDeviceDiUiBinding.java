/*
 * Binds the list_item_yun_left_device_di_ui layout, whose root is a ConstraintLayout, to five
 * typed child fields. Either inflate overload creates the view tree and passes its root to bind.
 * bind can also reuse a view that already exists. bind checks each child ID in turn and, on the
 * first that is absent, throws with its resource name. Any binding it returns therefore has every
 * field set.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ListItemYunLeftDeviceDiUiBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceSelectIcon;

  @NonNull
  public final AppCompatImageView ivYunDeviceIcon;

  /**
   * A separate child looked up by ID, distinct from rootView even though both are constraint
   * layouts.
   */
  @NonNull
  public final RConstraintLayout rlYunDeviceItemContainer;

  @NonNull
  public final AppCompatTextView tvYunDeviceId;

  @NonNull
  public final AppCompatTextView tvYunDeviceName;

  /**
   * Stores references only and checks nothing at runtime.
   */
  public ListItemYunLeftDeviceDiUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceSelectIcon, @NonNull AppCompatImageView ivYunDeviceIcon,
      @NonNull RConstraintLayout rlYunDeviceItemContainer,
      @NonNull AppCompatTextView tvYunDeviceId, @NonNull AppCompatTextView tvYunDeviceName) {
    this.rootView = rootView;
    this.ivDeviceSelectIcon = ivDeviceSelectIcon;
    this.ivYunDeviceIcon = ivYunDeviceIcon;
    this.rlYunDeviceItemContainer = rlYunDeviceItemContainer;
    this.tvYunDeviceId = tvYunDeviceId;
    this.tvYunDeviceName = tvYunDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemYunLeftDeviceDiUiBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemYunLeftDeviceDiUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching so the root comes back directly. A true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.list_item_yun_left_device_di_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemYunLeftDeviceDiUiBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which view was missing.
    int id;
    missingId: {
      id = R.id.iv_device_select_icon;
      AppCompatImageView ivDeviceSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelectIcon == null) {
        break missingId;
      }

      id = R.id.iv_yun_device_icon;
      AppCompatImageView ivYunDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYunDeviceIcon == null) {
        break missingId;
      }

      id = R.id.rl_yun_device_item_container;
      // If the ID is found on a view of another class, the result's cast throws ClassCastException
      // rather than reaching the missing-ID path.
      RConstraintLayout rlYunDeviceItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlYunDeviceItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_yun_device_id;
      AppCompatTextView tvYunDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvYunDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_yun_device_name;
      AppCompatTextView tvYunDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvYunDeviceName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ListItemYunLeftDeviceDiUiBinding((ConstraintLayout) rootView, ivDeviceSelectIcon,
          ivYunDeviceIcon, rlYunDeviceItemContainer, tvYunDeviceId, tvYunDeviceName);
    }
    // Runs only after a break, with id still naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
