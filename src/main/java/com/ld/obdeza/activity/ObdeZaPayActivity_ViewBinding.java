package com.ld.obdeza.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.CircleRadioGroup;
import com.ld.common.ui.PriceView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;

/**
 * Binds the @BindView fields of the purchase page and routes pay clicks to onViewClicked.
 */
public class ObdeZaPayActivity_ViewBinding implements Unbinder {
  public ObdeZaPayActivity target;

  public View viewPay;

  @UiThread
  public ObdeZaPayActivity_ViewBinding(ObdeZaPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObdeZaPayActivity_ViewBinding(final ObdeZaPayActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarLayout.class);
    target.adderView = Utils.findRequiredViewAsType(source, R.id.adderView, "field 'adderView'", AdderView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", PriceView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", CircleRadioGroup.class);
    target.rcyMeal = Utils.findRequiredViewAsType(source, R.id.rcyMeal, "field 'rcyMeal'", RecyclerView.class);
    target.clYunRenewLayer = Utils.findRequiredViewAsType(source, R.id.cl_yun_renew_layer, "field 'clYunRenewLayer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdeZaPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.adderView = null;
    target.priceView = null;
    target.pay = null;
    target.rg_type = null;
    target.rcyMeal = null;
    target.clYunRenewLayer = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
