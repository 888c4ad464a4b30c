/*
 * Binds HomeFragment's views to its fields and forwards clicks on four of them, buy, menu, the
 * refresh text and the tab row, to the fragment's onViewClicked. The caller must pass the
 * fragment's inflated root as the source, because the only constructor takes it explicitly. Every
 * lookup is required, so each listed id must exist in that layout with a matching type. The
 * clickable views are also stored on this object, because unbind nulls the fragment's fields
 * before it detaches their listeners.
 */
package com.ld.obdeza.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.obdeza.R;
import com.ld.obdeza.view.AnnouncementView;
import com.ruffian.library.widget.RTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import refresh.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses the null to detect a repeated call.
   */
  public HomeFragment target;

  /**
   * Each of these four holds a clickable view, so unbind can remove its listener apart from the
   * fragment's fields.
   */
  public View viewBuy;

  public View viewMenu;

  public View viewRefresh;

  public View viewTab;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once, then reused for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", RTextView.class);
    viewBuy = view;
    // All four listeners call the same onViewClicked with the clicked view, so the fragment has to
    // tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tadNum = Utils.findRequiredViewAsType(source, R.id.tad_num, "field 'tadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", RTextView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onViewClicked'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", RTextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A mismatch between the layout's view class and the field type makes the lookup fail with a
    // message quoting the field description.
    target.pickerPhone = Utils.findRequiredViewAsType(source, R.id.picker_phone, "field 'pickerPhone'", DiscreteScrollView.class);
    target.rcyPhone = Utils.findRequiredViewAsType(source, R.id.rcy_phone, "field 'rcyPhone'", RecyclerView.class);
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdown'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tab, "field 'llTabView' and method 'onViewClicked'");
    target.llTabView = Utils.castView(view, R.id.ll_tab, "field 'llTabView'", LinearLayout.class);
    viewTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field viewSysMsg is bound to the id view_notice; the names differ.
    target.viewSysMsg = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'viewSysMsg'", AnnouncementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these means the fragment holds no views after unbinding.
    target.buy = null;
    target.tadNum = null;
    target.menu = null;
    target.tv_refresh = null;
    target.pickerPhone = null;
    target.rcyPhone = null;
    target.dropdown = null;
    target.root = null;
    target.refresh = null;
    target.llTabView = null;
    target.viewSysMsg = null;

    // Listeners are detached through the stored views, because the fragment fields above are
    // already null.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewTab.setOnClickListener(null);
    viewTab = null;
  }
}
