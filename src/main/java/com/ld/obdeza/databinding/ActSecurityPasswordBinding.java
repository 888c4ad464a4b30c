/*
 * Binds the act_security_password layout, exposing twelve required child views as final fields
 * after one pass of lookups. inflate produces the tree and delegates to bind. bind checks each
 * view in turn and either constructs the binding or throws with the name of the first missing ID.
 * The password, confirm-password and email inputs are ClearEditText, while the code input is a
 * plain EditText; all of them come from the same tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.obdeza.R;

public final class ActSecurityPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ClearEditText etConfirmPassword;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final ClearEditText etInputEmail;

  @NonNull
  public final ClearEditText etInputPassword;

  @NonNull
  public final LinearLayout llFirstSecurityPassword;

  @NonNull
  public final LinearLayout llInputEmail;

  @NonNull
  public final LinearLayout llSecondSecurityPassword;

  /**
   * If the view with this ID is not a ConstraintLayout, bind fails with ClassCastException at the
   * assignment rather than through the missing-view path.
   */
  @NonNull
  public final ConstraintLayout llVerifyCode;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvSendEmail;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActSecurityPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull ClearEditText etConfirmPassword,
      @NonNull EditText etInputCode, @NonNull ClearEditText etInputEmail,
      @NonNull ClearEditText etInputPassword, @NonNull LinearLayout llFirstSecurityPassword,
      @NonNull LinearLayout llInputEmail, @NonNull LinearLayout llSecondSecurityPassword,
      @NonNull ConstraintLayout llVerifyCode, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvSendEmail, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etInputCode = etInputCode;
    this.etInputEmail = etInputEmail;
    this.etInputPassword = etInputPassword;
    this.llFirstSecurityPassword = llFirstSecurityPassword;
    this.llInputEmail = llInputEmail;
    this.llSecondSecurityPassword = llSecondSecurityPassword;
    this.llVerifyCode = llVerifyCode;
    this.topBar = topBar;
    this.tvSendEmail = tvSendEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the view stays unattached and its root layout_ attributes get no
   * LayoutParams.
   */
  @NonNull
  public static ActSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back unattached so bind can cast it. parent has to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_security_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecurityPasswordBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup. A break leaves it pointing at the missing view.
    int id;
    // Any break here skips the return and ends at the exception below.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view of another class under this ID throws ClassCastException rather than
      // taking the missing-view path.
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      ClearEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_email;
      ClearEditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.et_input_password;
      ClearEditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.ll_first_security_password;
      LinearLayout llFirstSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (llFirstSecurityPassword == null) {
        break missingId;
      }

      id = R.id.ll_input_email;
      LinearLayout llInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (llInputEmail == null) {
        break missingId;
      }

      id = R.id.ll_second_security_password;
      LinearLayout llSecondSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (llSecondSecurityPassword == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      ConstraintLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // IDs such as tvSendEmail and tvTitle are camel case, unlike most of the others. The R.id
      // name has to match the layout's ID exactly.
      id = R.id.tvSendEmail;
      AppCompatTextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found their views. The root cast requires a
      // ConstraintLayout.
      return new ActSecurityPasswordBinding((ConstraintLayout) rootView, btnConfirm,
          etConfirmPassword, etInputCode, etInputEmail, etInputPassword, llFirstSecurityPassword,
          llInputEmail, llSecondSecurityPassword, llVerifyCode, topBar, tvSendEmail, tvTitle);
    }
    // Example: if tvSendEmail is absent but every earlier view exists, id equals R.id.tvSendEmail
    // and the message names id/tvSendEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
