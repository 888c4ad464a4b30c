/*
 * Holds references to the adapter_change_device_foot_item layout: a LinearLayout root with an
 * RTextView and an AppCompatTextView inside it. inflate creates the views and bind resolves both
 * children, returning a binding only when each one exists and throwing otherwise.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RTextView;

public final class AdapterChangeDeviceFootItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView rtvSubsNoSupportTips;

  @NonNull
  public final AppCompatTextView tvChangeRule;

  public AdapterChangeDeviceFootItemBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView rtvSubsNoSupportTips, @NonNull AppCompatTextView tvChangeRule) {
    this.rootView = rootView;
    this.rtvSubsNoSupportTips = rtvSubsNoSupportTips;
    this.tvChangeRule = tvChangeRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChangeDeviceFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params; attachToRoot false keeps the
    // returned view the inflated root, and the attach below is done only on request.
    View root = inflater.inflate(R.layout.adapter_change_device_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceFootItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rtv_subs_no_support_tips first, then tv_change_rule; when both are absent the
    // error names only the first, because the break leaves on the first null.
    missingId: {
      id = R.id.rtv_subs_no_support_tips;
      RTextView rtvSubsNoSupportTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubsNoSupportTips == null) {
        break missingId;
      }

      id = R.id.tv_change_rule;
      AppCompatTextView tvChangeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRule == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException.
      return new AdapterChangeDeviceFootItemBinding((LinearLayout) rootView, rtvSubsNoSupportTips,
          tvChangeRule);
    }
    // The resource name converts the failing integer id into a readable "package:type/entry"
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
