/*
 * Binds the act_security_email layout to typed fields. inflate creates the view tree, optionally
 * attaches it to a parent, and passes it to bind. bind resolves twelve required child views by ID
 * in a fixed order and builds a holder whose fields are final. Calling code then reaches each view
 * through a field instead of searching the tree again. Binding stops at the first missing view and
 * raises an exception that names it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActSecurityEmailBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etVerifyCodeInput;

  @NonNull
  public final FrameLayout flSecurityEmailBackContainer;

  @NonNull
  public final AppCompatImageView ivValidateSecurityEmailBack;

  @NonNull
  public final AppCompatImageView ivValidateSecurityIcon;

  @NonNull
  public final RLinearLayout rlVerifyCodeContainer;

  @NonNull
  public final RTextView rtvValidateConfirm;

  @NonNull
  public final AppCompatTextView tvTradEmail;

  @NonNull
  public final AppCompatTextView tvValidateContactUsK;

  @NonNull
  public final AppCompatTextView tvValidateContactUsV;

  @NonNull
  public final AppCompatTextView tvValidateObtainCode;

  @NonNull
  public final AppCompatTextView tvValidateSecuritySubtitle;

  @NonNull
  public final AppCompatTextView tvValidateSecurityTitle;

  /**
   * Only stores references. Each argument has already been found and checked non-null by bind.
   */
  public ActSecurityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVerifyCodeInput,
      @NonNull FrameLayout flSecurityEmailBackContainer,
      @NonNull AppCompatImageView ivValidateSecurityEmailBack,
      @NonNull AppCompatImageView ivValidateSecurityIcon,
      @NonNull RLinearLayout rlVerifyCodeContainer, @NonNull RTextView rtvValidateConfirm,
      @NonNull AppCompatTextView tvTradEmail, @NonNull AppCompatTextView tvValidateContactUsK,
      @NonNull AppCompatTextView tvValidateContactUsV,
      @NonNull AppCompatTextView tvValidateObtainCode,
      @NonNull AppCompatTextView tvValidateSecuritySubtitle,
      @NonNull AppCompatTextView tvValidateSecurityTitle) {
    this.rootView = rootView;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.flSecurityEmailBackContainer = flSecurityEmailBackContainer;
    this.ivValidateSecurityEmailBack = ivValidateSecurityEmailBack;
    this.ivValidateSecurityIcon = ivValidateSecurityIcon;
    this.rlVerifyCodeContainer = rlVerifyCodeContainer;
    this.rtvValidateConfirm = rtvValidateConfirm;
    this.tvTradEmail = tvTradEmail;
    this.tvValidateContactUsK = tvValidateContactUsK;
    this.tvValidateContactUsV = tvValidateContactUsV;
    this.tvValidateObtainCode = tvValidateObtainCode;
    this.tvValidateSecuritySubtitle = tvValidateSecuritySubtitle;
    this.tvValidateSecurityTitle = tvValidateSecurityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The result is not attached, and the root's layout_ attributes
   * are dropped because there is no parent to build LayoutParams from.
   */
  @NonNull
  public static ActSecurityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecurityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. It is added to parent
    // only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.act_security_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecurityEmailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it identifies the first view that was
    // not found.
    int id;
    // The labelled block works as an early exit: any break jumps past the return to the exception
    // at the end.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one in
      // this order is reported; here that would be the code input.
      id = R.id.et_verify_code_input;
      EditText etVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_security_email_back_container;
      FrameLayout flSecurityEmailBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSecurityEmailBackContainer == null) {
        break missingId;
      }

      id = R.id.iv_validate_security_email_back;
      AppCompatImageView ivValidateSecurityEmailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateSecurityEmailBack == null) {
        break missingId;
      }

      id = R.id.iv_validate_security_icon;
      AppCompatImageView ivValidateSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateSecurityIcon == null) {
        break missingId;
      }

      id = R.id.rl_verify_code_container;
      RLinearLayout rlVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.rtv_validate_confirm;
      RTextView rtvValidateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvValidateConfirm == null) {
        break missingId;
      }

      id = R.id.tv_trad_email;
      AppCompatTextView tvTradEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTradEmail == null) {
        break missingId;
      }

      // The K and V text views are looked up separately, and each is required on its own.
      id = R.id.tv_validate_contact_us_k;
      AppCompatTextView tvValidateContactUsK = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateContactUsK == null) {
        break missingId;
      }

      id = R.id.tv_validate_contact_us_v;
      AppCompatTextView tvValidateContactUsV = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateContactUsV == null) {
        break missingId;
      }

      id = R.id.tv_validate_obtain_code;
      AppCompatTextView tvValidateObtainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateObtainCode == null) {
        break missingId;
      }

      id = R.id.tv_validate_security_subtitle;
      AppCompatTextView tvValidateSecuritySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateSecuritySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_validate_security_title;
      AppCompatTextView tvValidateSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateSecurityTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActSecurityEmailBinding((ConstraintLayout) rootView, etVerifyCodeInput,
          flSecurityEmailBackContainer, ivValidateSecurityEmailBack, ivValidateSecurityIcon,
          rlVerifyCodeContainer, rtvValidateConfirm, tvTradEmail, tvValidateContactUsK,
          tvValidateContactUsV, tvValidateObtainCode, tvValidateSecuritySubtitle,
          tvValidateSecurityTitle);
    }
    // Turns the numeric ID into its resource name so the message is readable. For example, when
    // tv_trad_email is absent, the message ends in id/tv_trad_email.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding is reported as an exception here. A binding
    // with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
