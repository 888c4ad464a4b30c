/*
 * Collects the thirteen child views of the act_validate_bind_email layout, under a
 * ConstraintLayout root, into final typed fields. inflate turns the layout into a view tree,
 * optionally adds it to a parent, and passes it to bind. bind fetches the children in the order
 * the fields are declared, stops at the first id that has no matching view and throws with that
 * id's resource name. A holder is thus only created when every child exists, so each field can be
 * used without a null check. The fields are set once in the constructor and never change
 * afterward.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActValidateBindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etBindVerifyCodeInput;

  @NonNull
  public final FrameLayout flSecurityEmailBackContainer;

  @NonNull
  public final AppCompatImageView ivSecurityPwdArrow;

  @NonNull
  public final AppCompatImageView ivValidateSecurityEmailBack;

  @NonNull
  public final AppCompatImageView ivValidateSecurityIcon;

  @NonNull
  public final LinearLayoutCompat llcBindContactUs;

  @NonNull
  public final RLinearLayout rlBindVerifyCodeContainer;

  @NonNull
  public final RTextView rtvValidateBindConfirm;

  @NonNull
  public final AppCompatTextView tvBindEmail;

  @NonNull
  public final AppCompatTextView tvSecurityPwdContactUs;

  @NonNull
  public final AppCompatTextView tvValidateBindObtainCode;

  @NonNull
  public final AppCompatTextView tvValidateSecuritySubtitle;

  @NonNull
  public final AppCompatTextView tvValidateSecurityTitle;

  public ActValidateBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBindVerifyCodeInput,
      @NonNull FrameLayout flSecurityEmailBackContainer, @NonNull AppCompatImageView ivSecurityPwdArrow,
      @NonNull AppCompatImageView ivValidateSecurityEmailBack,
      @NonNull AppCompatImageView ivValidateSecurityIcon,
      @NonNull LinearLayoutCompat llcBindContactUs,
      @NonNull RLinearLayout rlBindVerifyCodeContainer, @NonNull RTextView rtvValidateBindConfirm,
      @NonNull AppCompatTextView tvBindEmail, @NonNull AppCompatTextView tvSecurityPwdContactUs,
      @NonNull AppCompatTextView tvValidateBindObtainCode,
      @NonNull AppCompatTextView tvValidateSecuritySubtitle,
      @NonNull AppCompatTextView tvValidateSecurityTitle) {
    this.rootView = rootView;
    this.etBindVerifyCodeInput = etBindVerifyCodeInput;
    this.flSecurityEmailBackContainer = flSecurityEmailBackContainer;
    this.ivSecurityPwdArrow = ivSecurityPwdArrow;
    this.ivValidateSecurityEmailBack = ivValidateSecurityEmailBack;
    this.ivValidateSecurityIcon = ivValidateSecurityIcon;
    this.llcBindContactUs = llcBindContactUs;
    this.rlBindVerifyCodeContainer = rlBindVerifyCodeContainer;
    this.rtvValidateBindConfirm = rtvValidateBindConfirm;
    this.tvBindEmail = tvBindEmail;
    this.tvSecurityPwdContactUs = tvSecurityPwdContactUs;
    this.tvValidateBindObtainCode = tvValidateBindObtainCode;
    this.tvValidateSecuritySubtitle = tvValidateSecuritySubtitle;
    this.tvValidateSecurityTitle = tvValidateSecurityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed at construction, the view to hand to setContentView
    // or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActValidateBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers without a parent: nothing is attached, and the root's own layout
    // attributes from XML have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActValidateBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; with attach true the inflater would return
    // the parent rather than the layout root, and bind would then receive the parent instead of
    // the root.
    View root = inflater.inflate(R.layout.act_validate_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActValidateBindEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break; it records
    // which lookup failed, for the message built after the block.
    int id;
    missingId: {
      // Example: if the layout lacks iv_security_pwd_arrow, the first two lookups succeed, the
      // third returns null, the break leaves id at that entry, and the remaining ten children are
      // never searched.
      id = R.id.et_bind_verify_code_input;
      EditText etBindVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etBindVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_security_email_back_container;
      FrameLayout flSecurityEmailBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSecurityEmailBackContainer == null) {
        break missingId;
      }

      id = R.id.iv_security_pwd_arrow;
      AppCompatImageView ivSecurityPwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityPwdArrow == null) {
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

      id = R.id.llc_bind_contact_us;
      LinearLayoutCompat llcBindContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llcBindContactUs == null) {
        break missingId;
      }

      id = R.id.rl_bind_verify_code_container;
      RLinearLayout rlBindVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBindVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.rtv_validate_bind_confirm;
      RTextView rtvValidateBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvValidateBindConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      AppCompatTextView tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_contact_us;
      AppCompatTextView tvSecurityPwdContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdContactUs == null) {
        break missingId;
      }

      id = R.id.tv_validate_bind_obtain_code;
      AppCompatTextView tvValidateBindObtainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateBindObtainCode == null) {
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

      // The cast to ConstraintLayout means bind needs a root of that type; a root not of that type
      // passes every id check and then fails with a ClassCastException here.
      return new ActValidateBindEmailBinding((ConstraintLayout) rootView, etBindVerifyCodeInput,
          flSecurityEmailBackContainer, ivSecurityPwdArrow, ivValidateSecurityEmailBack,
          ivValidateSecurityIcon, llcBindContactUs, rlBindVerifyCodeContainer,
          rtvValidateBindConfirm, tvBindEmail, tvSecurityPwdContactUs, tvValidateBindObtainCode,
          tvValidateSecuritySubtitle, tvValidateSecurityTitle);
    }
    // Only reached through a break; the NullPointerException carries the id's package:type/entry
    // name, so the failing layout entry can be read from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
