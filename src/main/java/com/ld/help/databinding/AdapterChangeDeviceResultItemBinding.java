/*
 * Gives typed access to the nine required children of a change-device result row whose root is a
 * LinearLayout. The inflate overloads create the row from its layout and delegate to bind. bind
 * can also wrap a row inflated elsewhere. bind resolves each child in a fixed order. It either
 * returns a fully populated holder or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;

public final class AdapterChangeDeviceResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ipType;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView deviceAreaText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View lineView;

  /**
   * Takes the root and children as bind resolved them; direct callers must pass views from one row
   * so that getRoot and the fields describe the same tree.
   */
  public AdapterChangeDeviceResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ipType, @NonNull AppCompatImageView typeIcon,
      @NonNull LinearLayout nameLayout, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView timeText, @NonNull LinearLayout timeLayout,
      @NonNull AppCompatTextView deviceAreaText, @NonNull View emptyView, @NonNull View lineView) {
    this.rootView = rootView;
    this.ipType = ipType;
    this.typeIcon = typeIcon;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.timeLayout = timeLayout;
    this.deviceAreaText = deviceAreaText;
    this.emptyView = emptyView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the row comes back detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_change_device_result_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceResultItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out past the constructor
    // call with id left at the absent view.
    missingId: {
      id = R.id.ip_type;
      AppCompatTextView ipType = ViewBindings.findChildViewById(rootView, id);
      if (ipType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView deviceAreaText = ViewBindings.findChildViewById(rootView, id);
      if (deviceAreaText == null) {
        break missingId;
      }

      // view_empty and view_line are typed as plain View, so any widget class under those ids
      // satisfies the lookup.
      id = R.id.view_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-id error.
      return new AdapterChangeDeviceResultItemBinding((LinearLayout) rootView, ipType, typeIcon,
          nameLayout, nameText, timeText, timeLayout, deviceAreaText, emptyView, lineView);
    }
    // Example: a row lacking time_ll but containing the five children before it leaves id at
    // R.id.time_ll, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
