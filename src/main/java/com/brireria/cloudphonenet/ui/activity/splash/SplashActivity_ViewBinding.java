/*
 * Connects SplashActivity's img, di and time views to its fields and routes clicks on each to its
 * onViewClicked method, then undoes all of this in unbind. The found views are also kept in
 * imgView, diView and timeView, so unbind can remove their listeners after the activity's fields
 * have been cleared.
 */
package com.brireria.cloudphonenet.ui.activity.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View imgView;

  private View diView;

  private View timeView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that depend on it; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.di, "field 'di' and method 'onViewClicked'");
    target.di = Utils.castView(view, R.id.di, "field 'di'", ImageView.class);
    diView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", RTextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.di = null;
    target.time = null;

    // Listeners are removed so the views stop holding this binding and, through it, the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    diView.setOnClickListener(null);
    diView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
