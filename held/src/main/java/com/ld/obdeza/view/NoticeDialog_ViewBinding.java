/*
 * Looks up NoticeDialog's img and cancel ImageViews by id and assigns them to its fields, then
 * clears both fields in unbind.
 */
package com.ld.obdeza.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.obdeza.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target) {
    // Uses the dialog's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.cancel = null;
  }
}
