/*
 * Binds the views of the act_login_register layout to typed final fields, giving callers direct
 * access to each input, label and container. Both inflate overloads inflate the layout and hand
 * the root to bind, which callers may also use on a root they inflated themselves. bind looks up
 * sixteen children by id in a fixed order and builds the binding only when all of them exist;
 * otherwise it throws, naming the first missing id. The tvGot field is typed as CountDownTextView,
 * so the layout must declare that class for that id.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.common.ui.CountDownTextView;
import com.ld.cph.gl.R;

/**
 * All fields are final and set once by the constructor. A binding obtained from bind therefore
 * holds non-null views for its whole life.
 */
public final class ActLoginRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivM1;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final AppCompatTextView loginContactFb;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final CountDownTextView tvGot;

  @NonNull
  public final AppCompatTextView tvPwdTip;

  @NonNull
  public final AppCompatTextView tvRegister;

  /**
   * Copies the arguments into fields without checking them; only bind guarantees none are null.
   */
  public ActLoginRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull EditText etPwd, @NonNull AppCompatImageView ivEye,
      @NonNull AppCompatImageView ivM1, @NonNull LinearLayout llCode,
      @NonNull RelativeLayout llInput, @NonNull LinearLayout llPhone, @NonNull LinearLayout llPwd,
      @NonNull AppCompatTextView loginContactFb, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tvCountryCode,
      @NonNull CountDownTextView tvGot, @NonNull AppCompatTextView tvPwdTip,
      @NonNull AppCompatTextView tvRegister) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.ivM1 = ivM1;
    this.llCode = llCode;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.loginContactFb = loginContactFb;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tvCountryCode = tvCountryCode;
    this.tvGot = tvGot;
    this.tvPwdTip = tvPwdTip;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is left unattached.
   */
  @NonNull
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent only supplies
    // layout params. Attaching is done afterwards by addView, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes id before searching, so a break out of the labelled block leaves id set to
   * the view that could not be found. Lookups run in the order listed; if et_code is absent, the
   * error names et_code even when later views such as tv_got are missing too.
   */
  @NonNull
  public static ActLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_m1;
      AppCompatImageView ivM1 = ViewBindings.findChildViewById(rootView, id);
      if (ivM1 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_input;
      RelativeLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.login_contact_fb;
      AppCompatTextView loginContactFb = ViewBindings.findChildViewById(rootView, id);
      if (loginContactFb == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_got;
      // The target type is inferred from the assignment. If the layout puts a plain TextView under
      // tv_got, this line throws ClassCastException, not the missing-view exception.
      CountDownTextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      AppCompatTextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return a view. The cast requires the root passed to
      // bind to be a ConstraintLayout; any other root class throws ClassCastException here.
      return new ActLoginRegisterBinding((ConstraintLayout) rootView, etCode, etPhone, etPwd, ivEye,
          ivM1, llCode, llInput, llPhone, llPwd, loginContactFb, topBar, tv1, tvCountryCode, tvGot,
          tvPwdTip, tvRegister);
    }
    // Looks up the readable resource name of the failed id, so the exception message identifies
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
