/*
 * Holds typed references to the device list screen's views: a RecyclerView, a search REditText and
 * a TopBarLayout under a LinearLayout root. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every required child by id and stops at the first one it cannot find, throwing
 * with that view's resource name, so a returned binding never holds a null field.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.REditText;

public final class ActDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyDevice;

  @NonNull
  public final REditText search;

  @NonNull
  public final TopBarLayout topBar;

  public ActDeviceListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyDevice, @NonNull REditText search,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyDevice = rcyDevice;
    this.search = search;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use the parent's layout params, while false keeps the
    // inflater from attaching the view; addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rcy_device;
      RecyclerView rcyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcyDevice == null) {
        break missingId;
      }

      id = R.id.search;
      REditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Runs only after all three lookups have found a view.
      return new ActDeviceListLayoutBinding((LinearLayout) rootView, rcyDevice, search, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
