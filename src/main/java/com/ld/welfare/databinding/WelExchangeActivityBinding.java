/*
 * Gives typed access to the views of the wel_exchange_activity layout, whose top view is a
 * ConstraintLayout. Either inflate method builds the tree and passes it to bind, which can also be
 * called on a tree inflated elsewhere. bind looks up thirty child views by id one after another in
 * a fixed order and throws on the first absent one, naming that id's resource. Otherwise it passes
 * all of them to the constructor, whose final fields then stay fixed for the object's life.
 * Nothing here sets text, listeners or adapters; the binding only collects references.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * Holds references only and does not own the views, so dropping the binding leaves the tree
 * unchanged.
 */
public final class WelExchangeActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, so this is the view
   * callers add to a hierarchy.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout exchangeBottomContainer;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers get no subclass
   * methods without a cast.
   */
  @NonNull
  public final View exchangeBottomShadow;

  /**
   * RConstraintLayout, RTextView and RView come from the same widget library; bind requires the
   * view under each such id to be of exactly that type or a subclass.
   */
  @NonNull
  public final RConstraintLayout exchangeDeviceContainer;

  @NonNull
  public final AppCompatImageView exchangeDeviceIcon;

  @NonNull
  public final AppCompatTextView exchangeDeviceId;

  @NonNull
  public final AppCompatTextView exchangeDeviceName;

  /**
   * One of three ShadowLayout fields; each must be a ShadowLayout in the layout, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShadowLayout exchangeDeviceOutContainer;

  @NonNull
  public final RTextView exchangeDeviceTime;

  @NonNull
  public final RecyclerView exchangeOrderList;

  @NonNull
  public final ShadowLayout exchangeResultContainer;

  @NonNull
  public final RView exchangeResultMantelView;

  @NonNull
  public final ConstraintLayout exchangeResultRealLayout;

  @NonNull
  public final ShadowLayout exchangeSetMealContainer;

  @NonNull
  public final AppCompatTextView exchangeTimeTitle;

  /**
   * A ConstraintLayout Group has no children; a visibility set on it is applied to every view it
   * references, so toggling it switches all of those views at once.
   */
  @NonNull
  public final Group groupExchange;

  /**
   * A second Group, controlling the visibility of its own referenced views through the same
   * mechanism as groupExchange.
   */
  @NonNull
  public final Group groupExchangeResult;

  @NonNull
  public final AppCompatImageView ivExchangeRecord;

  @NonNull
  public final AppCompatImageView ivWelExchangeBack;

  @NonNull
  public final AppCompatImageView ivWelSuccessIcon;

  @NonNull
  public final AppCompatTextView tvCurrentDiamondBalance;

  @NonNull
  public final RTextView tvExchangeAgain;

  @NonNull
  public final RTextView tvExchangeGoHome;

  @NonNull
  public final RTextView tvExchangeSelectConfirm;

  @NonNull
  public final RTextView tvOrderPrice;

  @NonNull
  public final AppCompatTextView tvSelectConfTitle1;

  @NonNull
  public final AppCompatTextView tvSelectConfTitle2;

  @NonNull
  public final AppCompatTextView tvSingleOrMultiple;

  @NonNull
  public final AppCompatTextView tvView1;

  /**
   * Typed as a Group, not a layout, so it has no children of its own and only drives the
   * visibility of the views it references.
   */
  @NonNull
  public final Group welDeviceInfoContainer;

  @NonNull
  public final ConstraintLayout welExchangeBar;

  /**
   * Stores each argument unchecked; only bind guarantees that every reference is non-null and came
   * from the same tree.
   */
  public WelExchangeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exchangeBottomContainer, @NonNull View exchangeBottomShadow,
      @NonNull RConstraintLayout exchangeDeviceContainer,
      @NonNull AppCompatImageView exchangeDeviceIcon, @NonNull AppCompatTextView exchangeDeviceId,
      @NonNull AppCompatTextView exchangeDeviceName,
      @NonNull ShadowLayout exchangeDeviceOutContainer, @NonNull RTextView exchangeDeviceTime,
      @NonNull RecyclerView exchangeOrderList, @NonNull ShadowLayout exchangeResultContainer,
      @NonNull RView exchangeResultMantelView,
      @NonNull ConstraintLayout exchangeResultRealLayout,
      @NonNull ShadowLayout exchangeSetMealContainer, @NonNull AppCompatTextView exchangeTimeTitle,
      @NonNull Group groupExchange, @NonNull Group groupExchangeResult,
      @NonNull AppCompatImageView ivExchangeRecord, @NonNull AppCompatImageView ivWelExchangeBack,
      @NonNull AppCompatImageView ivWelSuccessIcon,
      @NonNull AppCompatTextView tvCurrentDiamondBalance, @NonNull RTextView tvExchangeAgain,
      @NonNull RTextView tvExchangeGoHome, @NonNull RTextView tvExchangeSelectConfirm,
      @NonNull RTextView tvOrderPrice, @NonNull AppCompatTextView tvSelectConfTitle1,
      @NonNull AppCompatTextView tvSelectConfTitle2, @NonNull AppCompatTextView tvSingleOrMultiple,
      @NonNull AppCompatTextView tvView1, @NonNull Group welDeviceInfoContainer,
      @NonNull ConstraintLayout welExchangeBar) {
    this.rootView = rootView;
    this.exchangeBottomContainer = exchangeBottomContainer;
    this.exchangeBottomShadow = exchangeBottomShadow;
    this.exchangeDeviceContainer = exchangeDeviceContainer;
    this.exchangeDeviceIcon = exchangeDeviceIcon;
    this.exchangeDeviceId = exchangeDeviceId;
    this.exchangeDeviceName = exchangeDeviceName;
    this.exchangeDeviceOutContainer = exchangeDeviceOutContainer;
    this.exchangeDeviceTime = exchangeDeviceTime;
    this.exchangeOrderList = exchangeOrderList;
    this.exchangeResultContainer = exchangeResultContainer;
    this.exchangeResultMantelView = exchangeResultMantelView;
    this.exchangeResultRealLayout = exchangeResultRealLayout;
    this.exchangeSetMealContainer = exchangeSetMealContainer;
    this.exchangeTimeTitle = exchangeTimeTitle;
    this.groupExchange = groupExchange;
    this.groupExchangeResult = groupExchangeResult;
    this.ivExchangeRecord = ivExchangeRecord;
    this.ivWelExchangeBack = ivWelExchangeBack;
    this.ivWelSuccessIcon = ivWelSuccessIcon;
    this.tvCurrentDiamondBalance = tvCurrentDiamondBalance;
    this.tvExchangeAgain = tvExchangeAgain;
    this.tvExchangeGoHome = tvExchangeGoHome;
    this.tvExchangeSelectConfirm = tvExchangeSelectConfirm;
    this.tvOrderPrice = tvOrderPrice;
    this.tvSelectConfTitle1 = tvSelectConfTitle1;
    this.tvSelectConfTitle2 = tvSelectConfTitle2;
    this.tvSingleOrMultiple = tvSingleOrMultiple;
    this.tvView1 = tvView1;
    this.welDeviceInfoContainer = welDeviceInfoContainer;
    this.welExchangeBar = welExchangeBar;
  }

  /**
   * Returns rootView, the cast top view, as ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller adds the
   * returned root itself.
   */
  @NonNull
  public static WelExchangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static WelExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attaching, so the inflater returns the layout's own top
    // view rather than parent, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.wel_exchange_activity, parent, false);
    // The view joins parent before bind runs, so a failed lookup in bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a variable of a specific view type. A view of another class
   * under an id therefore fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static WelExchangeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null the break leaves the block with
    // id still naming that view.
    missingId: {
      id = R.id.exchange_bottom_container;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant carries the id.
      ConstraintLayout exchangeBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBottomContainer == null) {
        break missingId;
      }

      id = R.id.exchange_bottom_shadow;
      View exchangeBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBottomShadow == null) {
        break missingId;
      }

      id = R.id.exchange_device_container;
      RConstraintLayout exchangeDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceContainer == null) {
        break missingId;
      }

      id = R.id.exchange_device_icon;
      AppCompatImageView exchangeDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceIcon == null) {
        break missingId;
      }

      id = R.id.exchange_device_id;
      AppCompatTextView exchangeDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceId == null) {
        break missingId;
      }

      id = R.id.exchange_device_name;
      AppCompatTextView exchangeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceName == null) {
        break missingId;
      }

      id = R.id.exchange_device_out_container;
      ShadowLayout exchangeDeviceOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceOutContainer == null) {
        break missingId;
      }

      id = R.id.exchange_device_time;
      RTextView exchangeDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeviceTime == null) {
        break missingId;
      }

      id = R.id.exchange_order_list;
      RecyclerView exchangeOrderList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOrderList == null) {
        break missingId;
      }

      id = R.id.exchange_result_container;
      ShadowLayout exchangeResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeResultContainer == null) {
        break missingId;
      }

      id = R.id.exchange_result_mantel_view;
      RView exchangeResultMantelView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeResultMantelView == null) {
        break missingId;
      }

      id = R.id.exchange_result_real_layout;
      ConstraintLayout exchangeResultRealLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeResultRealLayout == null) {
        break missingId;
      }

      id = R.id.exchange_set_meal_container;
      ShadowLayout exchangeSetMealContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSetMealContainer == null) {
        break missingId;
      }

      id = R.id.exchange_time_title;
      AppCompatTextView exchangeTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTimeTitle == null) {
        break missingId;
      }

      // Groups are found by id like any other view, so each must be a descendant of the root for
      // bind to succeed.
      id = R.id.group_exchange;
      Group groupExchange = ViewBindings.findChildViewById(rootView, id);
      if (groupExchange == null) {
        break missingId;
      }

      id = R.id.group_exchange_result;
      Group groupExchangeResult = ViewBindings.findChildViewById(rootView, id);
      if (groupExchangeResult == null) {
        break missingId;
      }

      id = R.id.iv_exchange_record;
      AppCompatImageView ivExchangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeRecord == null) {
        break missingId;
      }

      id = R.id.iv_wel_exchange_back;
      AppCompatImageView ivWelExchangeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWelExchangeBack == null) {
        break missingId;
      }

      id = R.id.iv_wel_success_icon;
      AppCompatImageView ivWelSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWelSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_diamond_balance;
      AppCompatTextView tvCurrentDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_exchange_again;
      RTextView tvExchangeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAgain == null) {
        break missingId;
      }

      id = R.id.tv_exchange_go_home;
      RTextView tvExchangeGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoHome == null) {
        break missingId;
      }

      id = R.id.tv_exchange_select_confirm;
      RTextView tvExchangeSelectConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeSelectConfirm == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      RTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_select_conf_title1;
      AppCompatTextView tvSelectConfTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectConfTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_select_conf_title2;
      AppCompatTextView tvSelectConfTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectConfTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      AppCompatTextView tvSingleOrMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOrMultiple == null) {
        break missingId;
      }

      id = R.id.tv_view_1;
      AppCompatTextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.wel_device_info_container;
      Group welDeviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (welDeviceInfoContainer == null) {
        break missingId;
      }

      // Last lookup; a layout missing several ids reports only the first in this order, so fixing
      // one may reveal the next.
      id = R.id.wel_exchange_bar;
      ConstraintLayout welExchangeBar = ViewBindings.findChildViewById(rootView, id);
      if (welExchangeBar == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast of rootView happens here, after
      // the children, so a wrong root type is reported only once every child was found.
      return new WelExchangeActivityBinding((ConstraintLayout) rootView, exchangeBottomContainer,
          exchangeBottomShadow, exchangeDeviceContainer, exchangeDeviceIcon, exchangeDeviceId,
          exchangeDeviceName, exchangeDeviceOutContainer, exchangeDeviceTime, exchangeOrderList,
          exchangeResultContainer, exchangeResultMantelView, exchangeResultRealLayout,
          exchangeSetMealContainer, exchangeTimeTitle, groupExchange, groupExchangeResult,
          ivExchangeRecord, ivWelExchangeBack, ivWelSuccessIcon, tvCurrentDiamondBalance,
          tvExchangeAgain, tvExchangeGoHome, tvExchangeSelectConfirm, tvOrderPrice,
          tvSelectConfTitle1, tvSelectConfTitle2, tvSingleOrMultiple, tvView1,
          welDeviceInfoContainer, welExchangeBar);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
