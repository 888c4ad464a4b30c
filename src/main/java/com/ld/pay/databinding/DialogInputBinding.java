/*
 * Binds the input dialog layout by looking up a confirm button and an edit field by id, then uses
 * the root layout itself as the dialog container. bind throws, naming the id, if either looked-up
 * view is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editInput;

  /**
   * Holds the same object as rootView, so layout changes made through either field apply to one
   * view.
   */
  @NonNull
  public final LinearLayout llDialog;

  public DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editInput, @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editInput = editInput;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root, while a given parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      // The root layout doubles as the dialog container.
      LinearLayout llDialog = (LinearLayout) rootView;

      // Both root casts run after the two lookups succeed, so a layout whose root is not a
      // LinearLayout fails with a ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, btnConfirm, editInput, llDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
