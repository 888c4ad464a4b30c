/*
 * Holds typed references to the mobile login layout: phone and password inputs, a password clear
 * icon, labels for the country code, forget, login and register, a top bar and an included privacy
 * section. inflate creates the act_login_mobile layout and hands it to bind. bind finds fourteen
 * children in a fixed order and turns the privacy child into its own nested binding. It then
 * either constructs the binding or throws an error naming the first missing id. Every field is
 * final and set once in the constructor.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActLoginMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivM1;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final RLinearLayout llPhone;

  /**
   * This is a nested binding rather than a view, built by IncludeLoginPrivacyBinding.bind from the
   * view with id ll_privacy.
   */
  @NonNull
  public final IncludeLoginPrivacyBinding llPrivacy;

  @NonNull
  public final RConstraintLayout llPwd;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * The constructor performs no checks; bind is the path that takes every argument from the same
   * inflated root.
   */
  public ActLoginMobileBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etPhone,
      @NonNull EditText etPwd, @NonNull ImageView ivClearPwd, @NonNull ImageView ivM1,
      @NonNull RelativeLayout llInput, @NonNull RLinearLayout llPhone,
      @NonNull IncludeLoginPrivacyBinding llPrivacy, @NonNull RConstraintLayout llPwd,
      @NonNull TopBarLayout topBar, @NonNull TextView tv1, @NonNull TextView tvCountryCode,
      @NonNull TextView tvForget, @NonNull RTextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivClearPwd = ivClearPwd;
    this.ivM1 = ivM1;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.llPrivacy = llPrivacy;
    this.llPwd = llPwd;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tvCountryCode = tvCountryCode;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the layout file are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand after inflating with false; attachToParent true with a null
    // parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.act_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so the error names only one id;
    // with both tv_forget and tv_login absent, the message names tv_forget.
    missingId: {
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

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_m1;
      ImageView ivM1 = ViewBindings.findChildViewById(rootView, id);
      if (ivM1 == null) {
        break missingId;
      }

      id = R.id.ll_input;
      RelativeLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RLinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      // Looked up as a plain View because the included layout gets its own binding on the next
      // step.
      View llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }
      // IncludeLoginPrivacyBinding.bind runs its own lookups inside the included view; any
      // exception it raises escapes before ll_pwd and the later ids are checked.
      IncludeLoginPrivacyBinding binding_llPrivacy = IncludeLoginPrivacyBinding.bind(llPrivacy);

      id = R.id.ll_pwd;
      RConstraintLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the privacy field receives the
      // nested binding, not the raw view.
      return new ActLoginMobileBinding((ConstraintLayout) rootView, etPhone, etPwd, ivClearPwd,
          ivM1, llInput, llPhone, binding_llPrivacy, llPwd, topBar, tv1, tvCountryCode, tvForget,
          tvLogin, tvRegister);
    }
    // getResourceName turns the recorded id into a package:type/entry name, for example one ending
    // in id/et_pwd when the password field is missing; the failure is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
