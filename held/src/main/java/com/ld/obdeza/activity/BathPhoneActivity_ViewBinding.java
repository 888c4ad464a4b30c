/*
 * Binds BathPhoneActivity's top bar, list, refresh layout and add button to the activity's fields
 * by looking each one up by id in the given root view. Clicks on the add button go through a
 * debouncing listener to onViewClicked. unbind nulls those fields and detaches the listener, and a
 * second call throws because target is cleared first.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BathPhoneActivity_ViewBinding implements Unbinder {
  public BathPhoneActivity target;

  public View addView;

  @UiThread
  public BathPhoneActivity_ViewBinding(BathPhoneActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; any id that
    // is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BathPhoneActivity_ViewBinding(final BathPhoneActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.rcyBath = Utils.findRequiredViewAsType(source, R.id.rcy_bath, "field 'rcyBath'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    // Held for unbind, which removes the listener from this view.
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BathPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rcyBath = null;
    target.refresh = null;
    target.add = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
