/*
 * Wraps the item_ip_proxy layout. inflate builds the view tree, bind finds eighteen child views by
 * id, and the constructor stores them with the RConstraintLayout root in final fields. Most fields
 * are AppCompatTextView label and value pairs for belonging, device, protocol and type; the rest
 * are a name text, a status layout with its text, an animation view, and three RTextView action
 * views inside a LinearLayout. An instance returned by inflate or bind holds only views that were
 * found, because a missing view ends bind with a NullPointerException naming it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemIpProxyBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout proxyDetails;

  /**
   * Bound to the id divider itself, with no view_ prefix.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout actionButtons;

  /**
   * Bound to lottie_detecting and the only field of the Lottie animation type in this binding.
   */
  @NonNull
  public final LottieAnimationView detectingAnimation;

  /**
   * The RLinearLayout rll_status; statusText is bound separately to tv_status_text.
   */
  @NonNull
  public final RLinearLayout statusLayout;

  /**
   * bindButton, editButton and unbindButton are bound to tv_bind_button, tv_edit_button and
   * tv_unbind_button, while actionButtons is the ll_action_buttons LinearLayout.
   */
  @NonNull
  public final RTextView bindButton;

  @NonNull
  public final RTextView editButton;

  /**
   * Label and value fields pair up by id, for example tv_proxy_belonging_label with
   * tv_proxy_belonging_value, and the same holds for device, protocol and type.
   */
  @NonNull
  public final AppCompatTextView belongingLabel;

  @NonNull
  public final AppCompatTextView belongingValue;

  @NonNull
  public final AppCompatTextView deviceLabel;

  @NonNull
  public final AppCompatTextView deviceValue;

  @NonNull
  public final AppCompatTextView proxyName;

  @NonNull
  public final AppCompatTextView protocolLabel;

  @NonNull
  public final AppCompatTextView protocolValue;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView typeValue;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final RTextView unbindButton;

  /**
   * All arguments are taken by position and stored unchecked; because fourteen of them share the
   * types AppCompatTextView or RTextView, swapping two in a call still compiles but binds the
   * wrong views.
   */
  public ItemIpProxyBinding(@NonNull RConstraintLayout rootView,
      @NonNull ConstraintLayout proxyDetails, @NonNull View divider,
      @NonNull LinearLayout actionButtons, @NonNull LottieAnimationView detectingAnimation,
      @NonNull RLinearLayout statusLayout, @NonNull RTextView bindButton,
      @NonNull RTextView editButton, @NonNull AppCompatTextView belongingLabel,
      @NonNull AppCompatTextView belongingValue, @NonNull AppCompatTextView deviceLabel,
      @NonNull AppCompatTextView deviceValue, @NonNull AppCompatTextView proxyName,
      @NonNull AppCompatTextView protocolLabel, @NonNull AppCompatTextView protocolValue,
      @NonNull AppCompatTextView typeLabel, @NonNull AppCompatTextView typeValue,
      @NonNull AppCompatTextView statusText, @NonNull RTextView unbindButton) {
    this.rootView = rootView;
    this.proxyDetails = proxyDetails;
    this.divider = divider;
    this.actionButtons = actionButtons;
    this.detectingAnimation = detectingAnimation;
    this.statusLayout = statusLayout;
    this.bindButton = bindButton;
    this.editButton = editButton;
    this.belongingLabel = belongingLabel;
    this.belongingValue = belongingValue;
    this.deviceLabel = deviceLabel;
    this.deviceValue = deviceValue;
    this.proxyName = proxyName;
    this.protocolLabel = protocolLabel;
    this.protocolValue = protocolValue;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
    this.statusText = statusText;
    this.unbindButton = unbindButton;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params during inflation; the
    // root is added only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_ip_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpProxyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported: if
      // cl_proxy_details exists but divider does not, id holds R.id.divider at the break.
      id = R.id.cl_proxy_details;
      ConstraintLayout proxyDetails = ViewBindings.findChildViewById(rootView, id);
      if (proxyDetails == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.lottie_detecting;
      LottieAnimationView detectingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (detectingAnimation == null) {
        break missingId;
      }

      id = R.id.rll_status;
      RLinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_button;
      RTextView bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.tv_edit_button;
      RTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.tv_proxy_belonging_label;
      AppCompatTextView belongingLabel = ViewBindings.findChildViewById(rootView, id);
      if (belongingLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_belonging_value;
      AppCompatTextView belongingValue = ViewBindings.findChildViewById(rootView, id);
      if (belongingValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_device_label;
      AppCompatTextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_device_value;
      AppCompatTextView deviceValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_name;
      AppCompatTextView proxyName = ViewBindings.findChildViewById(rootView, id);
      if (proxyName == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_label;
      AppCompatTextView protocolLabel = ViewBindings.findChildViewById(rootView, id);
      if (protocolLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_protocol_value;
      AppCompatTextView protocolValue = ViewBindings.findChildViewById(rootView, id);
      if (protocolValue == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_label;
      AppCompatTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.tv_proxy_type_value;
      AppCompatTextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_unbind_button;
      RTextView unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the view passed to bind must be an
      // RConstraintLayout for this cast.
      return new ItemIpProxyBinding((RConstraintLayout) rootView, proxyDetails, divider,
          actionButtons, detectingAnimation, statusLayout, bindButton, editButton, belongingLabel,
          belongingValue, deviceLabel, deviceValue, proxyName, protocolLabel, protocolValue,
          typeLabel, typeValue, statusText, unbindButton);
    }
    // The numeric id becomes a package:id/entry name, for example one ending in id/divider, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
