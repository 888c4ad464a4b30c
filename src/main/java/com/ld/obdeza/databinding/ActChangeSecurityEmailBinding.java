/*
 * Holds typed references to the eleven child views of the act_change_security_email layout, plus
 * its ConstraintLayout root. The two inflate methods inflate that layout and pass the root to
 * bind, which can also be called on a view inflated elsewhere. bind checks every id in turn. It
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find. It uses the same ids and lookup order as ActChangeBindEmailBinding, minus
 * ivSecurityPwdArrow, llcBindContactUs and tvSecurityPwdContactUs.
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

public final class ActChangeSecurityEmailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the passed view to ConstraintLayout to fill
   * it.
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
  public final AppCompatImageView ivValidateSecurityEmailBack;

  @NonNull
  public final AppCompatImageView ivValidateSecurityIcon;

  @NonNull
  public final RLinearLayout rflChangeSecurityEmailContainer;

  @NonNull
  public final RLinearLayout rlVerifyCodeContainer;

  @NonNull
  public final RTextView rtvValidateConfirm;

  @NonNull
  public final AppCompatTextView tvValidateObtainCode;

  @NonNull
  public final AppCompatTextView tvValidateSecuritySubtitle;

  @NonNull
  public final AppCompatTextView tvValidateSecurityTitle;

  /**
   * Assigns the views without any checks. The guarantee that none is null comes only from bind.
   */
  public ActChangeSecurityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etChangeEmail, @NonNull EditText etVerifyCodeInput,
      @NonNull FrameLayout flValidateBackContainer,
      @NonNull AppCompatImageView ivValidateSecurityEmailBack,
      @NonNull AppCompatImageView ivValidateSecurityIcon,
      @NonNull RLinearLayout rflChangeSecurityEmailContainer,
      @NonNull RLinearLayout rlVerifyCodeContainer, @NonNull RTextView rtvValidateConfirm,
      @NonNull AppCompatTextView tvValidateObtainCode,
      @NonNull AppCompatTextView tvValidateSecuritySubtitle,
      @NonNull AppCompatTextView tvValidateSecurityTitle) {
    this.rootView = rootView;
    this.etChangeEmail = etChangeEmail;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.flValidateBackContainer = flValidateBackContainer;
    this.ivValidateSecurityEmailBack = ivValidateSecurityEmailBack;
    this.ivValidateSecurityIcon = ivValidateSecurityIcon;
    this.rflChangeSecurityEmailContainer = rflChangeSecurityEmailContainer;
    this.rlVerifyCodeContainer = rlVerifyCodeContainer;
    this.rtvValidateConfirm = rtvValidateConfirm;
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
   * Uses no parent and does not attach, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActChangeSecurityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeSecurityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it. Attaching is done on the
    // next line when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.act_change_security_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all eleven lookups succeed. The final cast also requires rootView to
   * be a ConstraintLayout.
   */
  @NonNull
  public static ActChangeSecurityEmailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A break from this block carries the failing id out to the error path. Reaching the end of
    // the block means every view was found.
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

      // Reached only after all eleven lookups have returned non-null views.
      return new ActChangeSecurityEmailBinding((ConstraintLayout) rootView, etChangeEmail,
          etVerifyCodeInput, flValidateBackContainer, ivValidateSecurityEmailBack,
          ivValidateSecurityIcon, rflChangeSecurityEmailContainer, rlVerifyCodeContainer,
          rtvValidateConfirm, tvValidateObtainCode, tvValidateSecuritySubtitle,
          tvValidateSecurityTitle);
    }
    // For example, if every view up to rtv_validate_confirm is found but tv_validate_obtain_code
    // is not, id still holds that id and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
