/*
 * Holds typed references to the views of the act_ip_proxy_batch_bind layout so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child by id in a fixed order and hands them all to the
 * constructor, and it can also be called on a root inflated elsewhere. Every view field is final
 * and set once, so one binding stays tied to one inflated tree. If any required child is absent,
 * no binding is created and bind throws.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Once built through bind, none of the twenty child fields or the root is null, because the
 * constructor is only reached after all twenty lookups succeed.
 */
public final class ActIpProxyBatchBindBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cb_select_all; the view the layout declares under that id must be assignable
   * to AppCompatImageView, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView selectAllIcon;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView deviceArrow;

  @NonNull
  public final AppCompatImageView selectDeviceIcon;

  /**
   * Filled from R.id.lav_proxy_loading.
   */
  @NonNull
  public final LottieAnimationView proxyLoadingAnimation;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Filled from R.id.rll_alert, while the text beside it, statusMessage, comes from
   * R.id.tv_alert_message.
   */
  @NonNull
  public final RLinearLayout statusContainer;

  /**
   * Filled from R.id.rll_bind_button; its label is the separate bindText view from
   * R.id.tv_bind_text.
   */
  @NonNull
  public final RLinearLayout bindButton;

  @NonNull
  public final RLinearLayout selectDeviceLayout;

  @NonNull
  public final RecyclerView proxyList;

  @NonNull
  public final AppCompatTextView statusMessage;

  @NonNull
  public final AppCompatTextView bindText;

  @NonNull
  public final AppCompatTextView selectAllText;

  @NonNull
  public final AppCompatTextView selectDeviceLabel;

  @NonNull
  public final AppCompatTextView selectProxyLabel;

  @NonNull
  public final AppCompatTextView selectedDeviceName;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the arguments as given and checks none of them. Only bind guarantees each view was
   * actually found, so a direct caller must supply the same non-null views itself.
   */
  public ActIpProxyBatchBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectAllIcon, @NonNull FrameLayout titleContainer,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView deviceArrow,
      @NonNull AppCompatImageView selectDeviceIcon,
      @NonNull LottieAnimationView proxyLoadingAnimation, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout selectAllLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull RLinearLayout statusContainer, @NonNull RLinearLayout bindButton,
      @NonNull RLinearLayout selectDeviceLayout, @NonNull RecyclerView proxyList,
      @NonNull AppCompatTextView statusMessage, @NonNull AppCompatTextView bindText,
      @NonNull AppCompatTextView selectAllText, @NonNull AppCompatTextView selectDeviceLabel,
      @NonNull AppCompatTextView selectProxyLabel, @NonNull AppCompatTextView selectedDeviceName,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.selectAllIcon = selectAllIcon;
    this.titleContainer = titleContainer;
    this.backIcon = backIcon;
    this.deviceArrow = deviceArrow;
    this.selectDeviceIcon = selectDeviceIcon;
    this.proxyLoadingAnimation = proxyLoadingAnimation;
    this.bottomBar = bottomBar;
    this.selectAllLayout = selectAllLayout;
    this.contentScrollView = contentScrollView;
    this.statusContainer = statusContainer;
    this.bindButton = bindButton;
    this.selectDeviceLayout = selectDeviceLayout;
    this.proxyList = proxyList;
    this.statusMessage = statusMessage;
    this.bindText = bindText;
    this.selectAllText = selectAllText;
    this.selectDeviceLabel = selectDeviceLabel;
    this.selectProxyLabel = selectProxyLabel;
    this.selectedDeviceName = selectedDeviceName;
    this.title = title;
  }

  /**
   * Returns the same root view that every child field was looked up under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is attached to
   * nothing.
   */
  @NonNull
  public static ActIpProxyBatchBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root, and
   * attachment is done by hand afterwards. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ActIpProxyBatchBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ip_proxy_batch_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes this throw a NullPointerException
    // from bind, after inflation has already happened.
    return bind(root);
  }

  /**
   * Looks up each child under rootView and returns a binding only when every one is present. A
   * labeled block is used so that any failed lookup can jump straight to one shared throw at the
   * end.
   */
  @NonNull
  public static ActIpProxyBatchBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so on a break, id holds exactly the view that was
    // not found. Lookups after it never run, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_arrow;
      AppCompatImageView deviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow == null) {
        break missingId;
      }

      id = R.id.iv_select_device_icon;
      AppCompatImageView selectDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceIcon == null) {
        break missingId;
      }

      id = R.id.lav_proxy_loading;
      LottieAnimationView proxyLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (proxyLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.rll_alert;
      RLinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.rll_bind_button;
      RLinearLayout bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.rll_select_device;
      RLinearLayout selectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.rv_proxy_list;
      RecyclerView proxyList = ViewBindings.findChildViewById(rootView, id);
      if (proxyList == null) {
        break missingId;
      }

      id = R.id.tv_alert_message;
      AppCompatTextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.tv_bind_text;
      AppCompatTextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.tv_select_all_text;
      AppCompatTextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_select_device_label;
      AppCompatTextView selectDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_proxy_label;
      AppCompatTextView selectProxyLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectProxyLabel == null) {
        break missingId;
      }

      id = R.id.tv_selected_device_name;
      AppCompatTextView selectedDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though every child was found.
      return new ActIpProxyBatchBindBinding((ConstraintLayout) rootView, selectAllIcon,
          titleContainer, backIcon, deviceArrow, selectDeviceIcon, proxyLoadingAnimation,
          bottomBar, selectAllLayout, contentScrollView, statusContainer, bindButton,
          selectDeviceLayout, proxyList, statusMessage, bindText, selectAllText,
          selectDeviceLabel, selectProxyLabel, selectedDeviceName, title);
    }
    // This is reached only by a break. For example, if iv_back is absent, the first two lookups
    // succeed, the third breaks, and getResourceName gives the full name in package:id/iv_back
    // form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
