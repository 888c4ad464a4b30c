/*
 * Gives typed access to the views of the act_change_bind_email layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both routes end in bind, which looks up fourteen child
 * views by id and passes them, with the root, to the constructor. Every field is final, so each
 * one points at the same view for the life of the binding. A layout lacking any of the fourteen
 * ids makes bind throw instead of returning a partly filled binding.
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

public final class ActChangeBindEmailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etChangeEmail;

  @NonNull
  public final EditText etVerifyCodeInput;

  @NonNull
  public final FrameLayout flValidateBackContainer;

  @NonNull
  public final AppCompatImageView ivSecurityPwdArrow;

  @NonNull
  public final AppCompatImageView ivValidateSecurityEmailBack;

  @NonNull
  public final AppCompatImageView ivValidateSecurityIcon;

  @NonNull
  public final LinearLayoutCompat llcBindContactUs;

  @NonNull
  public final RLinearLayout rflChangeSecurityEmailContainer;

  @NonNull
  public final RLinearLayout rlVerifyCodeContainer;

  @NonNull
  public final RTextView rtvValidateConfirm;

  @NonNull
  public final AppCompatTextView tvSecurityPwdContactUs;

  @NonNull
  public final AppCompatTextView tvValidateObtainCode;

  @NonNull
  public final AppCompatTextView tvValidateSecuritySubtitle;

  @NonNull
  public final AppCompatTextView tvValidateSecurityTitle;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each one was
   * actually found, so a caller using this constructor directly must keep the non-null promise
   * itself.
   */
  public ActChangeBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etChangeEmail, @NonNull EditText etVerifyCodeInput,
      @NonNull FrameLayout flValidateBackContainer, @NonNull AppCompatImageView ivSecurityPwdArrow,
      @NonNull AppCompatImageView ivValidateSecurityEmailBack,
      @NonNull AppCompatImageView ivValidateSecurityIcon,
      @NonNull LinearLayoutCompat llcBindContactUs,
      @NonNull RLinearLayout rflChangeSecurityEmailContainer,
      @NonNull RLinearLayout rlVerifyCodeContainer, @NonNull RTextView rtvValidateConfirm,
      @NonNull AppCompatTextView tvSecurityPwdContactUs,
      @NonNull AppCompatTextView tvValidateObtainCode,
      @NonNull AppCompatTextView tvValidateSecuritySubtitle,
      @NonNull AppCompatTextView tvValidateSecurityTitle) {
    this.rootView = rootView;
    this.etChangeEmail = etChangeEmail;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.flValidateBackContainer = flValidateBackContainer;
    this.ivSecurityPwdArrow = ivSecurityPwdArrow;
    this.ivValidateSecurityEmailBack = ivValidateSecurityEmailBack;
    this.ivValidateSecurityIcon = ivValidateSecurityIcon;
    this.llcBindContactUs = llcBindContactUs;
    this.rflChangeSecurityEmailContainer = rflChangeSecurityEmailContainer;
    this.rlVerifyCodeContainer = rlVerifyCodeContainer;
    this.rtvValidateConfirm = rtvValidateConfirm;
    this.tvSecurityPwdContactUs = tvSecurityPwdContactUs;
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
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params suited
    // to parent without adding the view. The add, when requested, happens on the next line
    // instead, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_change_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. The cast on
   * return assumes rootView is a ConstraintLayout, so a root of any other type fails with a
   * ClassCastException even when every child is present.
   */
  @NonNull
  public static ActChangeBindEmailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. That skips the constructor call and falls through to the throw below.
    missingId: {
      id = R.id.et_change_email;
      EditText etChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (etChangeEmail == null) {
        break missingId;
      }

      id = R.id.et_verify_code_input;
      EditText etVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_validate_back_container;
      FrameLayout flValidateBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (flValidateBackContainer == null) {
        break missingId;
      }

      // ivSecurityPwdArrow, llcBindContactUs and tvSecurityPwdContactUs are checked here.
      // ActChangeSecurityEmailBinding does not check them, but otherwise looks up the same ids in
      // the same order.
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

      id = R.id.rfl_change_security_email_container;
      RLinearLayout rflChangeSecurityEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflChangeSecurityEmailContainer == null) {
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

      id = R.id.tv_security_pwd_contact_us;
      AppCompatTextView tvSecurityPwdContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdContactUs == null) {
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

      return new ActChangeBindEmailBinding((ConstraintLayout) rootView, etChangeEmail,
          etVerifyCodeInput, flValidateBackContainer, ivSecurityPwdArrow,
          ivValidateSecurityEmailBack, ivValidateSecurityIcon, llcBindContactUs,
          rflChangeSecurityEmailContainer, rlVerifyCodeContainer, rtvValidateConfirm,
          tvSecurityPwdContactUs, tvValidateObtainCode, tvValidateSecuritySubtitle,
          tvValidateSecurityTitle);
    }
    // Reached only after a break. For example, if et_change_email is found but
    // et_verify_code_input is not, id still holds R.id.et_verify_code_input. getResourceName then
    // returns that id's full name in package:id/entry form, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, which fits the non-null promise made
    // by every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
