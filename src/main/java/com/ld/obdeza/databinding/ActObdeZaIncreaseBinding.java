/*
 * Gives typed, final references to the twelve views of layout act_yun_phone_increase: the root
 * LinearLayout and eleven children. Among the children are an AdderView, a framed device item, an
 * icon, a selector row, a top bar and several text views. Callers get an instance from inflate,
 * which builds the tree and then calls bind, or by calling bind directly on a tree they already
 * have. bind checks the children in a fixed order and stops at the first one that is absent. It
 * constructs the binding only after every lookup has succeeded.
 */
package com.ld.obdeza.databinding;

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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RFrameLayout;

public final class ActObdeZaIncreaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdderView adderView;

  @NonNull
  public final AppCompatTextView shareNowButton;

  @NonNull
  public final AppCompatTextView confirmAccountText;

  @NonNull
  public final RFrameLayout shareDeviceItem;

  @NonNull
  public final AppCompatImageView selectDescIcon;

  @NonNull
  public final LinearLayout singleDeviceSelector;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView deviceIdText;

  @NonNull
  public final AppCompatTextView recipientAccountText;

  @NonNull
  public final AppCompatTextView singleOrMultipleText;

  @NonNull
  public final AppCompatTextView typeNameText;

  /**
   * The constructor is public, so a binding can be assembled from views found some other way. It
   * stores the references exactly as given, and the NonNull annotations are not checked at
   * runtime, so only bind ensures that none is null.
   */
  public ActObdeZaIncreaseBinding(@NonNull LinearLayout rootView,
      @NonNull AdderView adderView, @NonNull AppCompatTextView shareNowButton,
      @NonNull AppCompatTextView confirmAccountText, @NonNull RFrameLayout shareDeviceItem,
      @NonNull AppCompatImageView selectDescIcon, @NonNull LinearLayout singleDeviceSelector,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView deviceIdText,
      @NonNull AppCompatTextView recipientAccountText,
      @NonNull AppCompatTextView singleOrMultipleText, @NonNull AppCompatTextView typeNameText) {
    this.rootView = rootView;
    this.adderView = adderView;
    this.shareNowButton = shareNowButton;
    this.confirmAccountText = confirmAccountText;
    this.shareDeviceItem = shareDeviceItem;
    this.selectDescIcon = selectDescIcon;
    this.singleDeviceSelector = singleDeviceSelector;
    this.topBar = topBar;
    this.deviceIdText = deviceIdText;
    this.recipientAccountText = recipientAccountText;
    this.singleOrMultipleText = singleOrMultipleText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is neither attached nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent but always with attachToRoot false. The parent only supplies
    // layout params here, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.act_yun_phone_increase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaIncreaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup order decides which id is reported. If both adder_view and tv_type_name are
      // absent, the message names adder_view, because the block is left at the first failure.
      id = R.id.adder_view;
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.btn_share_now;
      AppCompatTextView shareNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNowButton == null) {
        break missingId;
      }

      id = R.id.et_confirm_account;
      // findChildViewById is generic, so its result type is inferred from this variable. A view of
      // an incompatible class under this id therefore throws ClassCastException on assignment
      // rather than reaching the null check.
      AppCompatTextView confirmAccountText = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountText == null) {
        break missingId;
      }

      id = R.id.fl_share_device_item;
      // RFrameLayout comes from the ruffian widget library. It is looked up and checked the same
      // way as the platform types.
      RFrameLayout shareDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceItem == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      AppCompatImageView selectDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectDescIcon == null) {
        break missingId;
      }

      id = R.id.li_select_single_device;
      LinearLayout singleDeviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (singleDeviceSelector == null) {
        break missingId;
      }

      // The same top_bar id is used in other bindings. Only a view under this root is searched, so
      // each layout's own top bar is the one found.
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.tv_recipient_account;
      AppCompatTextView recipientAccountText = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountText == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      AppCompatTextView singleOrMultipleText = ViewBindings.findChildViewById(rootView, id);
      if (singleOrMultipleText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the field and getRoot types. Any other root type
      // fails with ClassCastException after all eleven children have been found.
      return new ActObdeZaIncreaseBinding((LinearLayout) rootView, adderView, shareNowButton,
          confirmAccountText, shareDeviceItem, selectDescIcon, singleDeviceSelector, topBar,
          deviceIdText, recipientAccountText, singleOrMultipleText, typeNameText);
    }
    // Reached only through a break, so id is the first absent view. The NullPointerException
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
