/*
 * Binds the RenewActivity's layout views to its fields and sends clicks on the pay button and the
 * renew-device item to the activity's onViewClicked. The constructor finds each view by id under a
 * source view, casts it to the field's type and stores it on the target. The two clickable views
 * are also kept on this object, so unbind can detach their listeners after it clears the
 * activity's fields. unbind drops every reference in both directions and may run only once.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.PriceView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public class RenewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks the binding as
   * cleared.
   */
  public RenewActivity target;

  /**
   * Kept apart from target.pay so its listener can still be removed after unbind nulls that field.
   */
  public View viewPay;

  /**
   * This view has no field on the activity, so this is the only reference left for detaching its
   * listener.
   */
  public View viewRenewDeviceItem;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type, so a layout change shows up here instead of later as a null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.rcyMeal = Utils.findRequiredViewAsType(source, R.id.rcy_meal, "field 'rcyMeal'", RecyclerView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", PriceView.class);
    // The pay view is found once, then cast for the field and reused as the click target, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", RTextView.class);
    viewPay = view;
    // The debouncing listener suppresses repeat clicks in quick succession, so a fast double tap
    // on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liSelectSingleDevice = Utils.findRequiredViewAsType(source, R.id.li_select_single_device, "field 'liSelectSingleDevice'", LinearLayout.class);
    target.igSelectDesc = Utils.findRequiredViewAsType(source, R.id.ig_select_desc, "field 'igSelectDesc'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvDeviceArea = Utils.findRequiredViewAsType(source, R.id.tv_device_area, "field 'tvDeviceArea'", TextView.class);
    target.tvSingleOrMultiple = Utils.findRequiredViewAsType(source, R.id.tv_single_or_multiple, "field 'tvSingleOrMultiple'", TextView.class);
    // Only a click handler is wanted for this view, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.fl_renew_device_item, "method 'onViewClicked'");
    viewRenewDeviceItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rcyMeal = null;
    target.priceView = null;
    target.pay = null;
    target.liSelectSingleDevice = null;
    target.igSelectDesc = null;
    target.tvTypeName = null;
    target.tvDeviceId = null;
    target.tvDeviceArea = null;
    target.tvSingleOrMultiple = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewRenewDeviceItem.setOnClickListener(null);
    viewRenewDeviceItem = null;
  }
}
