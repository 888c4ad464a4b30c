/*
 * Connects PreViewActivity to its layout. Labels, images and containers are looked up by id and
 * stored in the activity's fields, and fifteen clickable views get a debouncing listener that
 * forwards the clicked view to onViewClicked(View). Four of those clickable views (back, img,
 * renew and root) are also stored in activity fields, while the other eleven are held only by this
 * binding. Each clickable view is kept in a binding field so that unbind can detach its listener
 * after nulling every activity field, and unbind throws if it is called a second time.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class PreViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null first, so a repeated unbind
   * throws.
   */
  public PreViewActivity target;

  /**
   * Each View field below holds one clickable view whose listener unbind must remove; nothing else
   * in this class resets them.
   */
  public View backView;

  public View imgView;

  public View renewView;

  /**
   * This rootView belongs to the binding and holds the same view as target.rootView, but the two
   * are separate fields; unbind clears both, the activity's one first.
   */
  public View rootView;

  public View manageView;

  public View screenshotView;

  public View changeNameView;

  public View intoDeviceView;

  public View restartView;

  public View resetView;

  public View replaceDeviceView;

  public View refreshView;

  public View authorizeManageView;

  public View lineCopyView;

  public View uploadView;

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content is set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. Because the lookups run in order, a failure leaves later fields
    // unset and later listeners unattached.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", RelativeLayout.class);
    View view;
    // For views that have both a field and a handler, the view is found once and then cast, so the
    // same instance backs the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    // img is cast to ScreenImageView; the layout's view with this id must be of that class, or the
    // cast throws.
    target.img = Utils.castView(view, R.id.img, "field 'img'", ScreenImageView.class);
    imgView = view;
    // Every listener calls the same onViewClicked(View) and passes the tapped view, so that one
    // method learns which control was used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display views are bound without listeners, so unbind only has to null them.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", RTextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew, "field 'renew' and method 'onViewClicked'");
    target.renew = Utils.castView(view, R.id.renew, "field 'renew'", TextView.class);
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_refresh and refresh_group are different views from the clickable refresh view bound
    // further down; each id is looked up on its own.
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
    target.refresh_group = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'refresh_group'", FrameLayout.class);
    target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
    target.tipSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_subtitle_tv, "field 'tipSubTitleTv'", TextView.class);
    target.rlAuthorize = Utils.findRequiredViewAsType(source, R.id.rl_authorize, "field 'rlAuthorize'", RLinearLayout.class);
    target.igAuthorize = Utils.findRequiredViewAsType(source, R.id.ig_authorize, "field 'igAuthorize'", ImageView.class);
    target.tvAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_authorize, "field 'tvAuthorize'", TextView.class);
    target.llPreviewContainer = Utils.findRequiredViewAsType(source, R.id.ll_preview_container, "field 'llPreviewContainer'", LinearLayout.class);
    target.llDeviceIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_device_introduce_container, "field 'llDeviceIntroduce'", LinearLayout.class);
    target.tvDeviceArea = Utils.findRequiredViewAsType(source, R.id.tv_device_area, "field 'tvDeviceArea'", AppCompatTextView.class);
    target.previewAndroidOs = Utils.findRequiredViewAsType(source, R.id.rtv_pre_android_os, "field 'previewAndroidOs'", RTextView.class);
    // The view with the root id is stored in the activity's rootView field, not in a field named
    // after the id.
    view = Utils.findRequiredView(source, R.id.root, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root, "field 'rootView'", RTextView.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get a listener but no activity field; the error text names only the
    // method, and only this binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.manage, "method 'onViewClicked'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot, "method 'onViewClicked'");
    screenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_name, "method 'onViewClicked'");
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.into_device, "method 'onViewClicked'");
    intoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // restart, reset and replace_device each get their own listener instance, but all of them lead
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.restart, "method 'onViewClicked'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_device, "method 'onViewClicked'");
    replaceDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // R.id.refresh is a clickable view here with no activity field, and the same onViewClicked
    // handles it.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_manage, "method 'onViewClicked'");
    authorizeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_copy, "method 'onViewClicked'");
    lineCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
    uploadView = view;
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
    // Listeners are removed after the activity's fields are nulled; the binding's own view fields
    // make that possible once the target fields are gone.
    PreViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.img = null;
    target.deviceName = null;
    target.deviceId = null;
    target.time = null;
    target.renew = null;
    target.img_refresh = null;
    target.refresh_group = null;
    target.tipTitleTv = null;
    target.tipSubTitleTv = null;
    target.rlAuthorize = null;
    target.igAuthorize = null;
    target.tvAuthorize = null;
    target.llPreviewContainer = null;
    target.llDeviceIntroduce = null;
    target.tvDeviceArea = null;
    target.previewAndroidOs = null;
    target.rootView = null;

    // Each detach is followed by dropping the reference, so after unbind this binding holds no
    // views.
    backView.setOnClickListener(null);
    backView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    screenshotView.setOnClickListener(null);
    screenshotView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
    intoDeviceView.setOnClickListener(null);
    intoDeviceView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    replaceDeviceView.setOnClickListener(null);
    replaceDeviceView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    authorizeManageView.setOnClickListener(null);
    authorizeManageView = null;
    lineCopyView.setOnClickListener(null);
    lineCopyView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
