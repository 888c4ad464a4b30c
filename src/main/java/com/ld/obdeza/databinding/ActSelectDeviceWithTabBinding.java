/*
 * Holds typed references to the root and the seven required child views of the
 * act_select_device_with_tab layout, so callers reach them as fields instead of looking them up by
 * id. The inflate overloads turn the layout resource into views and hand the root to bind. bind
 * finds every child and builds the instance only when all are present; otherwise it throws, naming
 * the first absent id. All fields are final and set once in the constructor, so the references
 * stay fixed to that one view tree.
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

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabChangeViewPager;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public final class ActSelectDeviceWithTabBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; bind requires the root it is given
   * to be a ConstraintLayout, or its cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCheckBox defaultIp;

  @NonNull
  public final LdTabChangeViewPager ldViewPager;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llCbSelectContainer;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvDefaultNum;

  /**
   * Stores the given views as they are, without checking them; bind is the path that confirms each
   * one exists before calling this.
   */
  public ActSelectDeviceWithTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCheckBox defaultIp, @NonNull LdTabChangeViewPager ldViewPager,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llCbSelectContainer,
      @NonNull AppCompatTextView sure, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvDefaultNum) {
    this.rootView = rootView;
    this.defaultIp = defaultIp;
    this.ldViewPager = ldViewPager;
    this.llBottomContainer = llBottomContainer;
    this.llCbSelectContainer = llCbSelectContainer;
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
  public static ActSelectDeviceWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached; the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectDeviceWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only takes layout params from the parent and attaching
    // happens separately below; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.act_select_device_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectDeviceWithTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding that child's id, so the
    // code after the block reports exactly that one. For example, if ld_view_pager is absent,
    // default_ip has already been found and the message names ld_view_pager.
    missingId: {
      id = R.id.default_ip;
      // The result is assigned to its declared type, so a view with this id but a different class
      // throws ClassCastException here rather than yielding null.
      RCheckBox defaultIp = ViewBindings.findChildViewById(rootView, id);
      if (defaultIp == null) {
        break missingId;
      }

      id = R.id.ld_view_pager;
      LdTabChangeViewPager ldViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ldViewPager == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_cb_select_container;
      LinearLayout llCbSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCbSelectContainer == null) {
        break missingId;
      }

      id = R.id.sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_default_num;
      AppCompatTextView tvDefaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultNum == null) {
        break missingId;
      }

      return new ActSelectDeviceWithTabBinding((ConstraintLayout) rootView, defaultIp, ldViewPager,
          llBottomContainer, llCbSelectContainer, sure, topBar, tvDefaultNum);
    }
    // Reached only through a break, so id is the first missing child's id in the order checked
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
