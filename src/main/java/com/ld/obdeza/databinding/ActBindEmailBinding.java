/*
 * Binds the act_bind_email layout, a ConstraintLayout root with twenty-one required views under
 * it, to typed final fields. Four EditText fields sit alongside image views, text views and
 * several container layouts. Callers get an instance from inflate, which inflates and then binds,
 * or from bind on a tree they already have. bind looks up the ids one at a time in the order the
 * fields are declared and returns only when all twenty-one are found; otherwise it throws a
 * NullPointerException naming the first missing id. Nothing is looked up again after construction,
 * so each field keeps pointing at the view found at bind time.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActBindEmailBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this same reference, and bind only accepts a root that is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four EditText fields are found by ids et_bind_email_input, et_bind_verify_code_input,
   * et_security_pwd_first and et_security_pwd_second; this class attaches no listeners, so reading
   * or watching their text is left to callers.
   */
  @NonNull
  public final EditText etBindEmailInput;

  @NonNull
  public final EditText etBindVerifyCodeInput;

  @NonNull
  public final EditText etSecurityPwdFirst;

  @NonNull
  public final EditText etSecurityPwdSecond;

  /**
   * Looked up as a FrameLayout; if the view with this id is of an unrelated type, bind fails with
   * a ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final FrameLayout flBindContainer;

  /**
   * Five AppCompatImageView fields follow, each required, so a layout variant lacking any one of
   * them cannot be bound.
   */
  @NonNull
  public final AppCompatImageView ivBindBack;

  @NonNull
  public final AppCompatImageView ivBindTopIcon;

  @NonNull
  public final AppCompatImageView ivClearFirstPwd;

  @NonNull
  public final AppCompatImageView ivClearSecondPwd;

  @NonNull
  public final AppCompatImageView ivSecurityPwdArrow;

  @NonNull
  public final LinearLayoutCompat llcBindContactUs;

  /**
   * The RConstraintLayout and RLinearLayout fields come from com.ruffian.library.widget and are
   * bound like platform views; the class in the layout must be that type or a subclass.
   */
  @NonNull
  public final RConstraintLayout rflSecurityPwdFirstContainer;

  @NonNull
  public final RConstraintLayout rflSecurityPwdSecondContainer;

  @NonNull
  public final RLinearLayout rlBindVerifyCodeContainer;

  @NonNull
  public final RLinearLayout rllBindEmailInputContainer;

  /**
   * Typed as RTextView from the same library, so callers can use its API without casting.
   */
  @NonNull
  public final RTextView rtvBindConfirm;

  /**
   * Five AppCompatTextView fields end the list; their declaration order matches the lookup order
   * in bind.
   */
  @NonNull
  public final AppCompatTextView tvBindObtainCode;

  @NonNull
  public final AppCompatTextView tvBindSubtitle;

  @NonNull
  public final AppCompatTextView tvBindTitle;

  @NonNull
  public final AppCompatTextView tvSecurityPwdContactUs;

  @NonNull
  public final AppCompatTextView tvSecurityPwdTips;

  /**
   * Twenty-two parameters assigned in declaration order without checks; calling this directly
   * bypasses the non-null guarantee that bind provides.
   */
  public ActBindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etBindEmailInput,
      @NonNull EditText etBindVerifyCodeInput, @NonNull EditText etSecurityPwdFirst,
      @NonNull EditText etSecurityPwdSecond, @NonNull FrameLayout flBindContainer,
      @NonNull AppCompatImageView ivBindBack, @NonNull AppCompatImageView ivBindTopIcon,
      @NonNull AppCompatImageView ivClearFirstPwd, @NonNull AppCompatImageView ivClearSecondPwd,
      @NonNull AppCompatImageView ivSecurityPwdArrow, @NonNull LinearLayoutCompat llcBindContactUs,
      @NonNull RConstraintLayout rflSecurityPwdFirstContainer,
      @NonNull RConstraintLayout rflSecurityPwdSecondContainer,
      @NonNull RLinearLayout rlBindVerifyCodeContainer,
      @NonNull RLinearLayout rllBindEmailInputContainer, @NonNull RTextView rtvBindConfirm,
      @NonNull AppCompatTextView tvBindObtainCode, @NonNull AppCompatTextView tvBindSubtitle,
      @NonNull AppCompatTextView tvBindTitle, @NonNull AppCompatTextView tvSecurityPwdContactUs,
      @NonNull AppCompatTextView tvSecurityPwdTips) {
    this.rootView = rootView;
    this.etBindEmailInput = etBindEmailInput;
    this.etBindVerifyCodeInput = etBindVerifyCodeInput;
    this.etSecurityPwdFirst = etSecurityPwdFirst;
    this.etSecurityPwdSecond = etSecurityPwdSecond;
    this.flBindContainer = flBindContainer;
    this.ivBindBack = ivBindBack;
    this.ivBindTopIcon = ivBindTopIcon;
    this.ivClearFirstPwd = ivClearFirstPwd;
    this.ivClearSecondPwd = ivClearSecondPwd;
    this.ivSecurityPwdArrow = ivSecurityPwdArrow;
    this.llcBindContactUs = llcBindContactUs;
    this.rflSecurityPwdFirstContainer = rflSecurityPwdFirstContainer;
    this.rflSecurityPwdSecondContainer = rflSecurityPwdSecondContainer;
    this.rlBindVerifyCodeContainer = rlBindVerifyCodeContainer;
    this.rllBindEmailInputContainer = rllBindEmailInputContainer;
    this.rtvBindConfirm = rtvBindConfirm;
    this.tvBindObtainCode = tvBindObtainCode;
    this.tvBindSubtitle = tvBindSubtitle;
    this.tvBindTitle = tvBindTitle;
    this.tvSecurityPwdContactUs = tvSecurityPwdContactUs;
    this.tvSecurityPwdTips = tvSecurityPwdTips;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because, if it did, it would return parent rather than
    // the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.act_bind_email, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each of the twenty-one steps sets id, looks up and breaks on null; if only tv_bind_subtitle
    // is absent, the seventeen earlier lookups succeed, id becomes R.id.tv_bind_subtitle, and the
    // break skips tv_bind_title onward.
    missingId: {
      id = R.id.et_bind_email_input;
      EditText etBindEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (etBindEmailInput == null) {
        break missingId;
      }

      id = R.id.et_bind_verify_code_input;
      EditText etBindVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etBindVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.et_security_pwd_first;
      EditText etSecurityPwdFirst = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPwdFirst == null) {
        break missingId;
      }

      id = R.id.et_security_pwd_second;
      EditText etSecurityPwdSecond = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPwdSecond == null) {
        break missingId;
      }

      id = R.id.fl_bind_container;
      FrameLayout flBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBindContainer == null) {
        break missingId;
      }

      id = R.id.iv_bind_back;
      AppCompatImageView ivBindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBindBack == null) {
        break missingId;
      }

      id = R.id.iv_bind_top_icon;
      AppCompatImageView ivBindTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBindTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_clear_first_pwd;
      AppCompatImageView ivClearFirstPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFirstPwd == null) {
        break missingId;
      }

      id = R.id.iv_clear_second_pwd;
      AppCompatImageView ivClearSecondPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSecondPwd == null) {
        break missingId;
      }

      id = R.id.iv_security_pwd_arrow;
      AppCompatImageView ivSecurityPwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityPwdArrow == null) {
        break missingId;
      }

      id = R.id.llc_bind_contact_us;
      LinearLayoutCompat llcBindContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llcBindContactUs == null) {
        break missingId;
      }

      id = R.id.rfl_security_pwd_first_container;
      RConstraintLayout rflSecurityPwdFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflSecurityPwdFirstContainer == null) {
        break missingId;
      }

      id = R.id.rfl_security_pwd_second_container;
      RConstraintLayout rflSecurityPwdSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflSecurityPwdSecondContainer == null) {
        break missingId;
      }

      id = R.id.rl_bind_verify_code_container;
      RLinearLayout rlBindVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBindVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.rll_bind_email_input_container;
      RLinearLayout rllBindEmailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllBindEmailInputContainer == null) {
        break missingId;
      }

      id = R.id.rtv_bind_confirm;
      RTextView rtvBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvBindConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bind_obtain_code;
      AppCompatTextView tvBindObtainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindObtainCode == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      AppCompatTextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_contact_us;
      AppCompatTextView tvSecurityPwdContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdContactUs == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_tips;
      AppCompatTextView tvSecurityPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActBindEmailBinding((ConstraintLayout) rootView, etBindEmailInput,
          etBindVerifyCodeInput, etSecurityPwdFirst, etSecurityPwdSecond, flBindContainer,
          ivBindBack, ivBindTopIcon, ivClearFirstPwd, ivClearSecondPwd, ivSecurityPwdArrow,
          llcBindContactUs, rflSecurityPwdFirstContainer, rflSecurityPwdSecondContainer,
          rlBindVerifyCodeContainer, rllBindEmailInputContainer, rtvBindConfirm, tvBindObtainCode,
          tvBindSubtitle, tvBindTitle, tvSecurityPwdContactUs, tvSecurityPwdTips);
    }
    // id still holds the lookup that failed, and getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
