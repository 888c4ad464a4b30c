/*
 * Holds typed references to every view in the item_ip_proxy_select layout, so a row can be filled
 * without repeated findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws an error naming the first id it could not find. The root must be an
 * RLinearLayout, because bind casts it to that type. All fields are final and set once in the
 * constructor, so one binding describes exactly one inflated layout.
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
import com.ruffian.library.widget.RLinearLayout;

/**
 * Once built, the binding does not change. All fourteen child references plus the root are final
 * and marked non-null, and bind creates an instance only after every lookup has succeeded.
 */
public final class ItemIpProxySelectBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is the same object bind received, cast to
   * RLinearLayout.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView cbSelect;

  @NonNull
  public final ConstraintLayout clProxyContent;

  @NonNull
  public final ConstraintLayout clProxyDetails;

  @NonNull
  public final RLinearLayout rllStatus;

  @NonNull
  public final AppCompatTextView tvProxyDeviceLabel;

  @NonNull
  public final AppCompatTextView tvProxyDeviceValue;

  @NonNull
  public final AppCompatTextView tvProxyLocationLabel;

  @NonNull
  public final AppCompatTextView tvProxyLocationValue;

  @NonNull
  public final AppCompatTextView tvProxyName;

  @NonNull
  public final AppCompatTextView tvProxyProtocolLabel;

  @NonNull
  public final AppCompatTextView tvProxyProtocolValue;

  @NonNull
  public final AppCompatTextView tvProxyTypeLabel;

  @NonNull
  public final AppCompatTextView tvProxyTypeValue;

  @NonNull
  public final AppCompatTextView tvStatusText;

  /**
   * Stores the given views as they are, without checking them. bind is the path that guarantees
   * non-null arguments, so code that calls this constructor directly must keep that promise
   * itself.
   */
  public ItemIpProxySelectBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView cbSelect, @NonNull ConstraintLayout clProxyContent,
      @NonNull ConstraintLayout clProxyDetails, @NonNull RLinearLayout rllStatus,
      @NonNull AppCompatTextView tvProxyDeviceLabel,
      @NonNull AppCompatTextView tvProxyDeviceValue,
      @NonNull AppCompatTextView tvProxyLocationLabel,
      @NonNull AppCompatTextView tvProxyLocationValue, @NonNull AppCompatTextView tvProxyName,
      @NonNull AppCompatTextView tvProxyProtocolLabel,
      @NonNull AppCompatTextView tvProxyProtocolValue, @NonNull AppCompatTextView tvProxyTypeLabel,
      @NonNull AppCompatTextView tvProxyTypeValue, @NonNull AppCompatTextView tvStatusText) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clProxyContent = clProxyContent;
    this.clProxyDetails = clProxyDetails;
    this.rllStatus = rllStatus;
    this.tvProxyDeviceLabel = tvProxyDeviceLabel;
    this.tvProxyDeviceValue = tvProxyDeviceValue;
    this.tvProxyLocationLabel = tvProxyLocationLabel;
    this.tvProxyLocationValue = tvProxyLocationValue;
    this.tvProxyName = tvProxyName;
    this.tvProxyProtocolLabel = tvProxyProtocolLabel;
    this.tvProxyProtocolValue = tvProxyProtocolValue;
    this.tvProxyTypeLabel = tvProxyTypeLabel;
    this.tvProxyTypeValue = tvProxyTypeValue;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpProxySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a parent and stays detached. The
    // caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpProxySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // The explicit addView below does the attaching. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ip_proxy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpProxySelectBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried. After a break it therefore names the view that
    // was missing, for use in the error message.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the constructor.
    // Reaching the return means every required view was found.
    missingId: {
      id = R.id.cb_select;
      // findChildViewById searches below the root, so a view with this id nested at any depth
      // under the root matches.
      AppCompatImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_proxy_content;
      ConstraintLayout clProxyContent = ViewBindings.findChildViewById(rootView, id);
      if (clProxyContent == null) {
        break missingId;
      }

      id = R.id.cl_proxy_details;
      ConstraintLayout clProxyDetails = ViewBindings.findChildViewById(rootView, id);
      if (clProxyDetails == null) {
        break missingId;
      }

      id = R.id.rll_status;
      RLinearLayout rllStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllStatus == null) {
        break missingId;
      }

      id = R.id.tv_proxy_device_label;
      AppCompatTextView tvProxyDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_device_value;
      AppCompatTextView tvProxyDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyDeviceValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_location_label;
      AppCompatTextView tvProxyLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_location_value;
      AppCompatTextView tvProxyLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_name;
      AppCompatTextView tvProxyName = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyName == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_label;
      AppCompatTextView tvProxyProtocolLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyProtocolLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_value;
      AppCompatTextView tvProxyProtocolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyProtocolValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_label;
      AppCompatTextView tvProxyTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_value;
      AppCompatTextView tvProxyTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProxyTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      AppCompatTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an RLinearLayout. A root of another type
      // fails here with a ClassCastException, not with the missing-id error.
      return new ItemIpProxySelectBinding((RLinearLayout) rootView, cbSelect, clProxyContent,
          clProxyDetails, rllStatus, tvProxyDeviceLabel, tvProxyDeviceValue, tvProxyLocationLabel,
          tvProxyLocationValue, tvProxyName, tvProxyProtocolLabel, tvProxyProtocolValue,
          tvProxyTypeLabel, tvProxyTypeValue, tvStatusText);
    }
    // Converts the numeric id into its full resource name for the message. For example, if
    // tv_proxy_name is absent, all earlier lookups have passed, id still equals
    // R.id.tv_proxy_name, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
