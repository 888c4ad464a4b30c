/*
 * Binds the pop_new_security_input layout to typed fields. It has the same title, password input,
 * amount, payee, unit, divider and cancel and confirm views as PopSecurityInputBinding, plus an
 * RConstraintLayout container. inflate creates the view tree and passes its root to bind, which
 * finds each required child in a fixed order and fails on the first one absent. The root is
 * exposed twice, as rootView and as rootLayout, and bind fills both fields with the same object.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ld.pay.widget.SecurityPwdInputView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopNewSecurityInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SecurityPwdInputView securityInputView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView payeeText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final RConstraintLayout securityContainer;

  /**
   * Holds the same object as rootView, since bind sets both from the root passed in; replacing one
   * field's use with the other changes nothing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public PopNewSecurityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView cancelButton, @NonNull RTextView confirmButton,
      @NonNull AppCompatTextView title, @NonNull SecurityPwdInputView securityInputView,
      @NonNull View line, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView payeeText, @NonNull AppCompatTextView unitText,
      @NonNull RConstraintLayout securityContainer, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.title = title;
    this.securityInputView = securityInputView;
    this.line = line;
    this.amountText = amountText;
    this.payeeText = payeeText;
    this.unitText = unitText;
    this.securityContainer = securityContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewSecurityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewSecurityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attachment
    // happens through addView afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_new_security_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewSecurityInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id of the missing view.
    // For example, if the eight popup views are found but rcl_security_container is not, the
    // message names that container even though every earlier lookup succeeded.
    missingId: {
      id = R.id.pop_rtv_transfer_cancel;
      RTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pop_rtv_transfer_confirm;
      RTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pop_security_input_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.pop_security_input_view;
      SecurityPwdInputView securityInputView = ViewBindings.findChildViewById(rootView, id);
      if (securityInputView == null) {
        break missingId;
      }

      id = R.id.pop_transfer_line1;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pop_transfer_tv_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.pop_tv_payee_text;
      AppCompatTextView payeeText = ViewBindings.findChildViewById(rootView, id);
      if (payeeText == null) {
        break missingId;
      }

      id = R.id.pop_tv_transfer_unit;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.rcl_security_container;
      // The ninth and last required child, and the only one typed as RConstraintLayout. The result
      // is cast on assignment, so a view of another type under this id throws ClassCastException
      // instead of breaking out.
      RConstraintLayout securityContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityContainer == null) {
        break missingId;
      }

      // Needs no lookup because the root itself serves as this layout. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PopNewSecurityInputBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          title, securityInputView, line, amountText, payeeText, unitText, securityContainer,
          rootLayout);
    }
    // Converts the id left by the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
