/*
 * Wires SelectDeviceRenewActivity's views into its fields and sends clicks on the default-ip
 * checkbox and the sure button to its onViewClicked. Views are found by id under a source view and
 * cast to each field's type. The two clickable views are also held here, so unbind can remove
 * their listeners after the activity's fields are nulled. unbind may run only once.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.CircleRadioGroup;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public class SelectDeviceRenewActivity_ViewBinding implements Unbinder {
  public SelectDeviceRenewActivity target;

  /**
   * Both stored views exist only so unbind can reach their listeners without the activity's
   * fields.
   */
  public View viewDefaultIp;

  public View viewSure;

  @UiThread
  public SelectDeviceRenewActivity_ViewBinding(SelectDeviceRenewActivity target) {
    // Searches from the window's decor view, which needs the content view to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceRenewActivity_ViewBinding(final SelectDeviceRenewActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarLayout.class);
    // The field rg_renew is bound to the id rg_type, so renaming either side means updating this
    // line.
    target.rg_renew = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_renew'", CircleRadioGroup.class);
    target.rcyDefault = Utils.findRequiredViewAsType(source, R.id.rcy_default, "field 'rcyDefault'", RecyclerView.class);
    // The checkbox gets a click listener, not a change listener, so onViewClicked runs on each
    // tap.
    view = Utils.findRequiredView(source, R.id.default_ip, "field 'ck_defaultIp' and method 'onViewClicked'");
    target.ck_defaultIp = Utils.castView(view, R.id.default_ip, "field 'ck_defaultIp'", RCheckBox.class);
    viewDefaultIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_default_num = Utils.findRequiredViewAsType(source, R.id.tv_default_num, "field 'tv_default_num'", TextView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    // No field is kept for the sure button, so viewSure is its only reference.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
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
    SelectDeviceRenewActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rg_renew = null;
    target.rcyDefault = null;
    target.ck_defaultIp = null;
    target.tv_default_num = null;
    target.llBottomContainer = null;

    viewDefaultIp.setOnClickListener(null);
    viewDefaultIp = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
