/*
 * Binds SysMsgDialog's content text, see label and close image into its fields by id, searching
 * the window decor view by default, and nulls those fields in unbind, which may run only once.
 */
package com.ld.obdeza.view;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.obdeza.R;

public class SysMsgDialog_ViewBinding implements Unbinder {
  public SysMsgDialog target;

  @UiThread
  public SysMsgDialog_ViewBinding(SysMsgDialog target) {
    // Requires the dialog's window to exist when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMsgDialog_ViewBinding(SysMsgDialog target, View source) {
    this.target = target;

    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", AppCompatTextView.class);
    target.seeText = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'seeText'", AppCompatTextView.class);
    // The close view must be an AppCompatImageView; a wrong type or a missing id makes the lookup
    // throw.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeButton'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgDialog target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
    target.seeText = null;
    target.closeButton = null;
  }
}
