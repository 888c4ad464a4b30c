/*
 * Binds MultiOperationActivity's top bar, phone list, refresh layout, three action buttons and the
 * select-all checkbox to its fields by view id. The reset button, the reboot button and the
 * checkbox each get a debouncing click listener that passes the clicked view to the one
 * onViewClicked(View), so that method receives which of the three was tapped. The binding keeps
 * those three views so that unbind can detach the listeners after it nulls the activity's fields.
 * unbind throws if it is run twice.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MultiOperationActivity_ViewBinding implements Unbinder {
  public MultiOperationActivity target;

  /**
   * Reset, reboot and select-all views, one for each listener set in the constructor, kept only so
   * that unbind can remove those listeners.
   */
  public View resetView;

  public View rebootView;

  public View selectAllView;

  @UiThread
  public MultiOperationActivity_ViewBinding(MultiOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiOperationActivity_ViewBinding(final MultiOperationActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_phone_list, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'onViewClicked'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", RTextView.class);
    resetView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bt_renew is bound as a field only; no listener is attached to it here, so unbind has no
    // listener to remove for it.
    target.bt_renew = Utils.findRequiredViewAsType(source, R.id.bt_renew, "field 'bt_renew'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reboot, "field 'bt_reboot' and method 'onViewClicked'");
    target.bt_reboot = Utils.castView(view, R.id.bt_reboot, "field 'bt_reboot'", RTextView.class);
    rebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox's click goes to the same onViewClicked as the buttons; its checked state is not
    // read here.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'onViewClicked'");
    target.cb_all = Utils.castView(view, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    selectAllView = view;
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
    MultiOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.bt_reset = null;
    target.bt_renew = null;
    target.bt_reboot = null;
    target.cb_all = null;

    resetView.setOnClickListener(null);
    resetView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
