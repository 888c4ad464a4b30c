/*
 * Binds CustomEditTextDialog's title, edit field, cancel button and confirm button into the
 * dialog's own fields, and clears those fields again on unbind. Each view is looked up by id in a
 * source view and checked for its type. unbind can run only once.
 */
package com.ld.obdeza.view;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;

public class CustomEditTextDialog_ViewBinding implements Unbinder {
  public CustomEditTextDialog target;

  @UiThread
  public CustomEditTextDialog_ViewBinding(CustomEditTextDialog target) {
    // Searches the dialog window's decor view, so the dialog's window and its content must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomEditTextDialog_ViewBinding(CustomEditTextDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", AppCompatTextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", REditText.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_cancle, "field 'cancelButton'", AppCompatTextView.class);
    target.sureButton = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_sure, "field 'sureButton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // fields again.
    CustomEditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.editText = null;
    target.cancelButton = null;
    target.sureButton = null;
  }
}
