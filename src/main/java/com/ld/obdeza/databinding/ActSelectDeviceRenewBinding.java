/*
 * Binds the act_select_device_renew layout: it inflates it or takes an already inflated root,
 * finds seven child views by id, and keeps them with the ConstraintLayout root as final fields.
 * The inflate overloads always end in bind, which builds the object only after every lookup
 * succeeds. If a lookup fails, bind throws a NullPointerException naming the id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.CircleRadioGroup;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

/**
 * Every view field is non-null only because bind checks each lookup before calling the
 * constructor.
 */
public final class ActSelectDeviceRenewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCheckBox defaultIp;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView rcyDefault;

  @NonNull
  public final CircleRadioGroup rgType;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView tvDefaultNum;

  /**
   * The constructor stores the references as given and checks nothing, so code that calls it
   * directly must supply the views itself.
   */
  public ActSelectDeviceRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCheckBox defaultIp, @NonNull LinearLayout llBottomContainer,
      @NonNull RecyclerView rcyDefault, @NonNull CircleRadioGroup rgType, @NonNull TextView sure,
      @NonNull TopBarLayout topBar, @NonNull TextView tvDefaultNum) {
    this.rootView = rootView;
    this.defaultIp = defaultIp;
    this.llBottomContainer = llBottomContainer;
    this.rcyDefault = rcyDefault;
    this.rgType = rgType;
    this.sure = sure;
    this.topBar = topBar;
    this.tvDefaultNum = tvDefaultNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectDeviceRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectDeviceRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so root stays the
    // layout's own root and not the parent. When attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.act_select_device_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectDeviceRenewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The order of lookups decides which id the error reports. If both default_ip and sure are
    // missing, the message names default_ip.
    missingId: {
      id = R.id.default_ip;
      RCheckBox defaultIp = ViewBindings.findChildViewById(rootView, id);
      if (defaultIp == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.rcy_default;
      RecyclerView rcyDefault = ViewBindings.findChildViewById(rootView, id);
      if (rcyDefault == null) {
        break missingId;
      }

      id = R.id.rg_type;
      CircleRadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      TextView tvDefaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActSelectDeviceRenewBinding((ConstraintLayout) rootView, defaultIp,
          llBottomContainer, rcyDefault, rgType, sure, topBar, tvDefaultNum);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
