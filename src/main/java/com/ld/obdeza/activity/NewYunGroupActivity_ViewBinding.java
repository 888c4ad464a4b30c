/*
 * Finds NewYunGroupActivity's group list, refresh layout and top bar by id and assigns them to the
 * activity's recyclerView, refreshLayout and topBar fields, and unbind sets them back to null; no
 * click handlers are bound.
 */
package com.ld.obdeza.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewYunGroupActivity_ViewBinding implements Unbinder {
  public NewYunGroupActivity target;

  @UiThread
  public NewYunGroupActivity_ViewBinding(NewYunGroupActivity target) {
    // The decor view is the search root, so the layout must be set on the window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewYunGroupActivity_ViewBinding(NewYunGroupActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_group, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewYunGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a second unbind throws at the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.topBar = null;
  }
}
