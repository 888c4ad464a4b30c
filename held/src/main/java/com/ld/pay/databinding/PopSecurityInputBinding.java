/*
 * Binds the pop_security_input layout to typed fields. The layout holds a title, a
 * SecurityPwdInputView, amount, payee and unit texts, a divider, and cancel and confirm buttons.
 * Either inflate overload builds the view tree and hands its root to bind. bind finds each
 * required child by id and constructs the binding, and a caller that inflated the layout itself
 * can call bind directly. Every field is final and set once, so a binding keeps referring to the
 * views found at bind time.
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
import com.ruffian.library.widget.RTextView;

public final class PopSecurityInputBinding implements ViewBinding {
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

  public PopSecurityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView cancelButton, @NonNull RTextView confirmButton,
      @NonNull AppCompatTextView title, @NonNull SecurityPwdInputView securityInputView,
      @NonNull View line, @NonNull AppCompatTextView amountText,
      @NonNull AppCompatTextView payeeText, @NonNull AppCompatTextView unitText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.title = title;
    this.securityInputView = securityInputView;
    this.line = line;
    this.amountText = amountText;
    this.payeeText = payeeText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSecurityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSecurityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. Attaching is done separately through addView, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_security_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSecurityInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a view is absent the break leaves id
    // naming that view. For example, if the cancel button is found but pop_rtv_transfer_confirm is
    // not, the exception names the confirm id and the six later lookups never run.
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

      // Reached only when all eight lookups return a view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PopSecurityInputBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          title, securityInputView, line, amountText, payeeText, unitText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
