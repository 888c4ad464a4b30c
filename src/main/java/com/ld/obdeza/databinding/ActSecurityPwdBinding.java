/*
 * Holds direct references to the views of the act_security_pwd layout, so callers reach each
 * input, label and button through a field instead of looking it up by id. Both inflate overloads
 * inflate the layout without attaching it, attach it by hand only when asked, and pass the new
 * root to bind. bind looks up every required child by id inside that root and builds the holder
 * only when all are found. If any lookup fails it throws with the resource name of the first
 * missing id, so no half-filled holder is ever returned.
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

/**
 * Every field is final and set once in the constructor, so a holder keeps pointing at the same
 * view objects for its whole life.
 */
public final class ActSecurityPwdBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to that class; getRoot hands back
   * this exact instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSecurityBindEmail;

  @NonNull
  public final EditText etSecurityPwdFirst;

  @NonNull
  public final EditText etSecurityPwdSecond;

  @NonNull
  public final EditText etVerifyCodeInput;

  @NonNull
  public final FrameLayout flSecurityPwdTitle;

  @NonNull
  public final AppCompatImageView ivSecurityEmailBack;

  @NonNull
  public final AppCompatImageView ivSecurityPwdArrow;

  @NonNull
  public final AppCompatImageView ivSecurityPwdIcon;

  @NonNull
  public final LinearLayoutCompat llcSecurityContactUs;

  /**
   * These three containers and rlVerifyCodeContainer are declared as RLinearLayout, so methods of
   * that imported widget type can be called on them without a cast.
   */
  @NonNull
  public final RLinearLayout rflSecurityPwdEmailContainer;

  @NonNull
  public final RLinearLayout rflSecurityPwdFirstContainer;

  @NonNull
  public final RLinearLayout rflSecurityPwdSecondContainer;

  @NonNull
  public final RLinearLayout rlVerifyCodeContainer;

  @NonNull
  public final RTextView rtvSecurityPwdConfirm;

  /**
   * Declared only as View, so any view carrying this id passes the lookup in bind, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View securityPwdStubView;

  @NonNull
  public final AppCompatTextView tvSecurityPwdBindEmail;

  @NonNull
  public final AppCompatTextView tvSecurityPwdContactUs;

  @NonNull
  public final AppCompatTextView tvSecurityPwdInfo;

  @NonNull
  public final AppCompatTextView tvSecurityPwdInfoContent1;

  @NonNull
  public final AppCompatTextView tvSecurityPwdInfoContent2;

  @NonNull
  public final AppCompatTextView tvSecurityPwdInfoContent3;

  @NonNull
  public final AppCompatTextView tvSecurityPwdObtainCode;

  @NonNull
  public final AppCompatTextView tvSecurityPwdSubtitle;

  @NonNull
  public final AppCompatTextView tvSecurityPwdTips;

  @NonNull
  public final AppCompatTextView tvSecurityTitle;

  /**
   * Stores each argument as given, with no null or type checks; the non-null guarantee comes from
   * bind, which calls this only after every lookup succeeded. Many parameters share a type, such
   * as the nine AppCompatTextView ones, so swapping two arguments in a call would still compile
   * but would bind the wrong views to the fields.
   */
  public ActSecurityPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSecurityBindEmail,
      @NonNull EditText etSecurityPwdFirst, @NonNull EditText etSecurityPwdSecond,
      @NonNull EditText etVerifyCodeInput, @NonNull FrameLayout flSecurityPwdTitle,
      @NonNull AppCompatImageView ivSecurityEmailBack, @NonNull AppCompatImageView ivSecurityPwdArrow,
      @NonNull AppCompatImageView ivSecurityPwdIcon, @NonNull LinearLayoutCompat llcSecurityContactUs,
      @NonNull RLinearLayout rflSecurityPwdEmailContainer,
      @NonNull RLinearLayout rflSecurityPwdFirstContainer,
      @NonNull RLinearLayout rflSecurityPwdSecondContainer,
      @NonNull RLinearLayout rlVerifyCodeContainer, @NonNull RTextView rtvSecurityPwdConfirm,
      @NonNull View securityPwdStubView, @NonNull AppCompatTextView tvSecurityPwdBindEmail,
      @NonNull AppCompatTextView tvSecurityPwdContactUs, @NonNull AppCompatTextView tvSecurityPwdInfo,
      @NonNull AppCompatTextView tvSecurityPwdInfoContent1,
      @NonNull AppCompatTextView tvSecurityPwdInfoContent2,
      @NonNull AppCompatTextView tvSecurityPwdInfoContent3,
      @NonNull AppCompatTextView tvSecurityPwdObtainCode,
      @NonNull AppCompatTextView tvSecurityPwdSubtitle, @NonNull AppCompatTextView tvSecurityPwdTips,
      @NonNull AppCompatTextView tvSecurityTitle) {
    this.rootView = rootView;
    this.etSecurityBindEmail = etSecurityBindEmail;
    this.etSecurityPwdFirst = etSecurityPwdFirst;
    this.etSecurityPwdSecond = etSecurityPwdSecond;
    this.etVerifyCodeInput = etVerifyCodeInput;
    this.flSecurityPwdTitle = flSecurityPwdTitle;
    this.ivSecurityEmailBack = ivSecurityEmailBack;
    this.ivSecurityPwdArrow = ivSecurityPwdArrow;
    this.ivSecurityPwdIcon = ivSecurityPwdIcon;
    this.llcSecurityContactUs = llcSecurityContactUs;
    this.rflSecurityPwdEmailContainer = rflSecurityPwdEmailContainer;
    this.rflSecurityPwdFirstContainer = rflSecurityPwdFirstContainer;
    this.rflSecurityPwdSecondContainer = rflSecurityPwdSecondContainer;
    this.rlVerifyCodeContainer = rlVerifyCodeContainer;
    this.rtvSecurityPwdConfirm = rtvSecurityPwdConfirm;
    this.securityPwdStubView = securityPwdStubView;
    this.tvSecurityPwdBindEmail = tvSecurityPwdBindEmail;
    this.tvSecurityPwdContactUs = tvSecurityPwdContactUs;
    this.tvSecurityPwdInfo = tvSecurityPwdInfo;
    this.tvSecurityPwdInfoContent1 = tvSecurityPwdInfoContent1;
    this.tvSecurityPwdInfoContent2 = tvSecurityPwdInfoContent2;
    this.tvSecurityPwdInfoContent3 = tvSecurityPwdInfoContent3;
    this.tvSecurityPwdObtainCode = tvSecurityPwdObtainCode;
    this.tvSecurityPwdSubtitle = tvSecurityPwdSubtitle;
    this.tvSecurityPwdTips = tvSecurityPwdTips;
    this.tvSecurityTitle = tvSecurityTitle;
  }

  /**
   * Returns the same root that bind received, which is the view to hand to setContentView or to
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any container, and
   * the returned root is attached to nothing.
   */
  @NonNull
  public static ActSecurityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent be supplied so the inflater can build layout params for that parent's type,
   * while attachment is decided separately by attachToParent.
   */
  @NonNull
  public static ActSecurityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root itself; inflating with true
    // would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.act_security_pwd, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-five required child views below rootView. Either every one is found and a
   * holder is returned, or the method throws, so callers never receive a holder with null fields.
   */
  @NonNull
  public static ActSecurityPwdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break exits this labeled block, skipping the return at its end and landing on the failure
    // path below, with id still holding the id of the lookup that failed.
    missingId: {
      // The lookups run in this fixed order, and only the first missing view is reported. For
      // example, if et_security_bind_email is found but et_security_pwd_first is not, the second
      // break fires and the message names et_security_pwd_first, even when later views are missing
      // too.
      id = R.id.et_security_bind_email;
      EditText etSecurityBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityBindEmail == null) {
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

      id = R.id.et_verify_code_input;
      EditText etVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCodeInput == null) {
        break missingId;
      }

      id = R.id.fl_security_pwd_title;
      FrameLayout flSecurityPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (flSecurityPwdTitle == null) {
        break missingId;
      }

      id = R.id.iv_security_email_back;
      AppCompatImageView ivSecurityEmailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityEmailBack == null) {
        break missingId;
      }

      id = R.id.iv_security_pwd_arrow;
      AppCompatImageView ivSecurityPwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityPwdArrow == null) {
        break missingId;
      }

      id = R.id.iv_security_pwd_icon;
      AppCompatImageView ivSecurityPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityPwdIcon == null) {
        break missingId;
      }

      id = R.id.llc_security_contact_us;
      LinearLayoutCompat llcSecurityContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llcSecurityContactUs == null) {
        break missingId;
      }

      id = R.id.rfl_security_pwd_email_container;
      RLinearLayout rflSecurityPwdEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflSecurityPwdEmailContainer == null) {
        break missingId;
      }

      id = R.id.rfl_security_pwd_first_container;
      RLinearLayout rflSecurityPwdFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflSecurityPwdFirstContainer == null) {
        break missingId;
      }

      id = R.id.rfl_security_pwd_second_container;
      RLinearLayout rflSecurityPwdSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (rflSecurityPwdSecondContainer == null) {
        break missingId;
      }

      id = R.id.rl_verify_code_container;
      RLinearLayout rlVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.rtv_security_pwd_confirm;
      RTextView rtvSecurityPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvSecurityPwdConfirm == null) {
        break missingId;
      }

      id = R.id.security_pwd_stub_view;
      View securityPwdStubView = ViewBindings.findChildViewById(rootView, id);
      if (securityPwdStubView == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_bind_email;
      AppCompatTextView tvSecurityPwdBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_contact_us;
      AppCompatTextView tvSecurityPwdContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdContactUs == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_info;
      AppCompatTextView tvSecurityPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdInfo == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_info_content1;
      AppCompatTextView tvSecurityPwdInfoContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdInfoContent1 == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_info_content2;
      AppCompatTextView tvSecurityPwdInfoContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdInfoContent2 == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_info_content3;
      AppCompatTextView tvSecurityPwdInfoContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdInfoContent3 == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_obtain_code;
      AppCompatTextView tvSecurityPwdObtainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdObtainCode == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_subtitle;
      AppCompatTextView tvSecurityPwdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_security_pwd_tips;
      AppCompatTextView tvSecurityPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPwdTips == null) {
        break missingId;
      }

      id = R.id.tv_security_title;
      AppCompatTextView tvSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; if the layout's root is not a
      // ConstraintLayout it throws ClassCastException rather than the missing-view error.
      return new ActSecurityPwdBinding((ConstraintLayout) rootView, etSecurityBindEmail,
          etSecurityPwdFirst, etSecurityPwdSecond, etVerifyCodeInput, flSecurityPwdTitle,
          ivSecurityEmailBack, ivSecurityPwdArrow, ivSecurityPwdIcon, llcSecurityContactUs,
          rflSecurityPwdEmailContainer, rflSecurityPwdFirstContainer, rflSecurityPwdSecondContainer,
          rlVerifyCodeContainer, rtvSecurityPwdConfirm, securityPwdStubView, tvSecurityPwdBindEmail,
          tvSecurityPwdContactUs, tvSecurityPwdInfo, tvSecurityPwdInfoContent1,
          tvSecurityPwdInfoContent2, tvSecurityPwdInfoContent3, tvSecurityPwdObtainCode,
          tvSecurityPwdSubtitle, tvSecurityPwdTips, tvSecurityTitle);
    }
    // Reached only through a break. The local String shares its name with the label, which is
    // legal because Java keeps labels in a separate namespace, and getResourceName turns the
    // numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it also propagates out of both inflate overloads to
    // whoever inflated the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
