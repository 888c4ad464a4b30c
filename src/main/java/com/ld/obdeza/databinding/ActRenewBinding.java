/*
 * Binds the act_renew layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands it to bind. bind looks up fourteen required
 * child views by ID and passes them to the constructor, which stores them in final fields. The
 * subscription price area is an included layout, so it is held as a nested binding object. If any
 * required view is absent, bind throws an exception and never returns a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActRenewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRenewBottom;

  @NonNull
  public final RFrameLayout flRenewDeviceItem;

  @NonNull
  public final AppCompatImageView igSelectDesc;

  /**
   * Nested binding built over the included price layout, so its child views are reached through
   * this object.
   */
  @NonNull
  public final ItemBuyPricesSubsBinding includeSubsPriceContainer;

  @NonNull
  public final LinearLayout liSelectSingleDevice;

  @NonNull
  public final View lineOsFullName;

  @NonNull
  public final RTextView pay;

  @NonNull
  public final RecyclerView rcyMeal;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final AppCompatTextView tvOsFullName;

  @NonNull
  public final AppCompatTextView tvSingleOrMultiple;

  @NonNull
  public final AppCompatTextView tvTypeName;

  /**
   * Stores references that bind has already resolved and null-checked. The constructor does no
   * lookups or checks of its own.
   */
  public ActRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRenewBottom, @NonNull RFrameLayout flRenewDeviceItem,
      @NonNull AppCompatImageView igSelectDesc,
      @NonNull ItemBuyPricesSubsBinding includeSubsPriceContainer,
      @NonNull LinearLayout liSelectSingleDevice, @NonNull View lineOsFullName,
      @NonNull RTextView pay, @NonNull RecyclerView rcyMeal, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvDeviceArea, @NonNull AppCompatTextView tvDeviceId,
      @NonNull AppCompatTextView tvOsFullName, @NonNull AppCompatTextView tvSingleOrMultiple,
      @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.clRenewBottom = clRenewBottom;
    this.flRenewDeviceItem = flRenewDeviceItem;
    this.igSelectDesc = igSelectDesc;
    this.includeSubsPriceContainer = includeSubsPriceContainer;
    this.liSelectSingleDevice = liSelectSingleDevice;
    this.lineOsFullName = lineOsFullName;
    this.pay = pay;
    this.rcyMeal = rcyMeal;
    this.topBar = topBar;
    this.tvDeviceArea = tvDeviceArea;
    this.tvDeviceId = tvDeviceId;
    this.tvOsFullName = tvOsFullName;
    this.tvSingleOrMultiple = tvSingleOrMultiple;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   * The view is also not attached anywhere.
   */
  @NonNull
  public static ActRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view, which bind casts.
    // Passing parent still lets the inflater build LayoutParams for it. When attachToParent is
    // true, parent has to be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.act_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenewBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break it still holds the ID of the first view that was
    // not found, and the exception message names that view.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the exception.
    // Only a full run of successful lookups reaches the constructor.
    missingId: {
      id = R.id.cl_renew_bottom;
      ConstraintLayout clRenewBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRenewBottom == null) {
        break missingId;
      }

      id = R.id.fl_renew_device_item;
      RFrameLayout flRenewDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (flRenewDeviceItem == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      AppCompatImageView igSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (igSelectDesc == null) {
        break missingId;
      }

      // The include is first found as a plain View, then wrapped by its own binding class, which
      // exposes the included layout's children.
      id = R.id.include_subs_price_container;
      View includeSubsPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeSubsPriceContainer == null) {
        break missingId;
      }
      ItemBuyPricesSubsBinding binding_includeSubsPriceContainer = ItemBuyPricesSubsBinding.bind(includeSubsPriceContainer);

      id = R.id.li_select_single_device;
      LinearLayout liSelectSingleDevice = ViewBindings.findChildViewById(rootView, id);
      if (liSelectSingleDevice == null) {
        break missingId;
      }

      id = R.id.line_os_full_name;
      View lineOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (lineOsFullName == null) {
        break missingId;
      }

      id = R.id.pay;
      RTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.rcy_meal;
      RecyclerView rcyMeal = ViewBindings.findChildViewById(rootView, id);
      if (rcyMeal == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_os_full_name;
      AppCompatTextView tvOsFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOsFullName == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      AppCompatTextView tvSingleOrMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOrMultiple == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // This is the only check on the root's type: the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActRenewBinding((ConstraintLayout) rootView, clRenewBottom, flRenewDeviceItem,
          igSelectDesc, binding_includeSubsPriceContainer, liSelectSingleDevice, lineOsFullName,
          pay, rcyMeal, topBar, tvDeviceArea, tvDeviceId, tvOsFullName, tvSingleOrMultiple,
          tvTypeName);
    }
    // Example: if tv_device_id is missing, every earlier lookup succeeded and id holds
    // R.id.tv_device_id. getResourceName then gives its full name in package:id/tv_device_id form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
