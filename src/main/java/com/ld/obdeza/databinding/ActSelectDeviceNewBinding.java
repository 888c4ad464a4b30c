/*
 * Holds references to the views of the act_select_device_new layout: a top bar, a MagicIndicator
 * above a ViewPager2, and a bottom bar with select-all and confirm controls. The inflate overloads
 * inflate the layout detached, add it to the parent only when attachToParent is true, and pass the
 * root to bind. bind resolves the nine required children by id inside that root and returns a
 * holder only when all are present; otherwise it throws a NullPointerException naming the first id
 * it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActSelectDeviceNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the lookup for cb_select_all accepts the view only as that
   * class, and any check state has to be kept by the caller.
   */
  @NonNull
  public final AppCompatImageView cbSelectAll;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llSelectAllContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Declared as a plain View, so any view type carrying view_bottom_shadow satisfies bind.
   */
  @NonNull
  public final View viewBottomShadow;

  @NonNull
  public final ViewPager2 viewPager;

  public ActSelectDeviceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cbSelectAll, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llSelectAllContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvSelectAll, @NonNull View viewBottomShadow,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llBottomBar = llBottomBar;
    this.llSelectAllContainer = llSelectAllContainer;
    this.magicIndicator = magicIndicator;
    this.topBar = topBar;
    this.tvConfirm = tvConfirm;
    this.tvSelectAll = tvSelectAll;
    this.viewBottomShadow = viewBottomShadow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is what reaches bind; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_select_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectDeviceNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break leaves this block with id holding the failing lookup's id, and control skips the
    // return and reaches the throw below. The order of lookups therefore decides which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatImageView cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_select_all_container;
      LinearLayout llSelectAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAllContainer == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The top_bar id also appears in other layouts, but resource ids are app-wide and this
      // lookup is limited to views under rootView, so only this layout's top bar can match.
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_bottom_shadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all nine lookups succeed; a root of
      // another class raises ClassCastException here.
      return new ActSelectDeviceNewBinding((ConstraintLayout) rootView, cbSelectAll,
          llBottomBar, llSelectAllContainer, magicIndicator, topBar, tvConfirm, tvSelectAll,
          viewBottomShadow, viewPager);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
