/*
 * Wires AdderView's reduce and add buttons to its onViewClicked method and undoes that wiring on
 * unbind. The constructor looks up both buttons in the source view, keeps them in fields and
 * installs debounced click listeners on them. unbind clears the target and both listeners, so it
 * may run only once, after construction.
 */
package com.ld.obdeza.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.obdeza.R;

public class AdderView_ViewBinding implements Unbinder {
  public AdderView target;

  public View viewBtnReduce;

  public View viewBtnAdd;

  @UiThread
  public AdderView_ViewBinding(AdderView target) {
    // Uses the target as its own search root, so AdderView must contain views with ids btn_reduce
    // and btn_add.
    this(target, target);
  }

  @UiThread
  public AdderView_ViewBinding(final AdderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'onViewClicked'");
    viewBtnReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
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
    AdderView target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnReduce.setOnClickListener(null);
    viewBtnReduce = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
