/*
 * Binds one row layout under a ConstraintLayout root to thirteen final view fields, so callers
 * reach the views without searching by id again. inflate builds the tree from
 * R.layout.item_phone_push and hands it to bind; bind can also be called on a view that was
 * inflated elsewhere. bind looks up every child by id in a fixed order, and the constructor only
 * stores the results. A layout that lacks one of those ids makes bind throw instead of returning a
 * partly filled object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhonePushBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final AppCompatTextView deviceId;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final AppCompatTextView installStatus;

  @NonNull
  public final AppCompatTextView ipTimeTv;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RTextView push;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatImageView type;

  /**
   * Kept as a plain View, so code using this field gets only View methods and its lookup can never
   * fail on type.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the views in the order that bind passes them. Most parameters share the type
   * AppCompatTextView, so two of them swapped here would still compile, and the fields would
   * silently point at the wrong views.
   */
  public ItemPhonePushBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbButton,
      @NonNull AppCompatTextView deviceId, @NonNull FrameLayout flRightContainer,
      @NonNull AppCompatTextView installStatus, @NonNull AppCompatTextView ipTimeTv,
      @NonNull LinearLayout llCenterContainer, @NonNull AppCompatTextView name,
      @NonNull RTextView push, @NonNull AppCompatTextView time, @NonNull LinearLayout timeLl,
      @NonNull AppCompatTextView tvDeviceArea, @NonNull AppCompatImageView type,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.deviceId = deviceId;
    this.flRightContainer = flRightContainer;
    this.installStatus = installStatus;
    this.ipTimeTv = ipTimeTv;
    this.llCenterContainer = llCenterContainer;
    this.name = name;
    this.push = push;
    this.time = time;
    this.timeLl = timeLl;
    this.tvDeviceArea = tvDeviceArea;
    this.type = type;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, while parent is still passed so the inflater can build
    // matching layout params. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_phone_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonePushBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cb_button;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the view with this id has another type, a ClassCastException is thrown here, not the
      // missing-view error.
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.device_id;
      AppCompatTextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      FrameLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.install_status;
      AppCompatTextView installStatus = ViewBindings.findChildViewById(rootView, id);
      if (installStatus == null) {
        break missingId;
      }

      id = R.id.ip_time_tv;
      AppCompatTextView ipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      // A lookup by id yields a single view, so if the layout gave name, time or type to two
      // descendants, only one of them would be bound.
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.push;
      RTextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type fails here with
      // ClassCastException after every lookup has passed.
      return new ItemPhonePushBinding((ConstraintLayout) rootView, cbButton, deviceId,
          flRightContainer, installStatus, ipTimeTv, llCenterContainer, name, push, time, timeLl,
          tvDeviceArea, type, viewLine);
    }
    // Reached only by a break, with id left at the failed lookup. For example, if the first twelve
    // views are found and view_line is not, id is R.id.view_line, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
