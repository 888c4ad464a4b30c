/*
 * Binds the views of the act_login_mobile layout to typed final fields, so callers can reach each
 * one without repeated id lookups. Both inflate overloads inflate the layout and then call bind; a
 * caller holding an already inflated root can call bind directly. bind resolves fourteen children
 * by id in a fixed order and either returns a complete instance or throws. The privacy section is
 * an included layout: its root is passed to IncludeLoginPrivacyBinding, so that field is a nested
 * binding rather than a plain view.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Instances never change, since every field is final and set once in the constructor. The
 * constructor does no checks of its own, so the guarantee that no field is null comes from bind.
 */
public final class ActLoginMobileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final AppCompatImageView ivClearPwd;

  @NonNull
  public final AppCompatImageView ivM1;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final RLinearLayout llPhone;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final IncludeLoginPrivacyBinding llPrivacy;

  @NonNull
  public final RConstraintLayout llPwd;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final AppCompatTextView tvForget;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvRegister;

  /**
   * Stores each argument as given. Code that calls this constructor directly instead of bind must
   * supply the non-null views itself, because only bind detects missing ones.
   */
  public ActLoginMobileBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etPhone,
      @NonNull EditText etPwd, @NonNull AppCompatImageView ivClearPwd,
      @NonNull AppCompatImageView ivM1, @NonNull RelativeLayout llInput,
      @NonNull RLinearLayout llPhone, @NonNull IncludeLoginPrivacyBinding llPrivacy,
      @NonNull RConstraintLayout llPwd, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvCountryCode, @NonNull AppCompatTextView tvForget,
      @NonNull RTextView tvLogin, @NonNull AppCompatTextView tvRegister) {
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

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater uses parent only to build layout
    // params. The root is then added by hand when requested, which means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets any failed lookup jump to the error path with id still holding the id
   * that failed. Ids are tried in the order below, so when several views are missing only the
   * first is reported; for example, with et_pwd and tv_login both absent, the message names
   * et_pwd.
   */
  @NonNull
  public static ActLoginMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_phone;
      // The found view is assigned to the declared type without an explicit cast. A view with this
      // id but a different class therefore fails here with ClassCastException, not with the
      // missing-id error.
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
      AppCompatImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_m1;
      AppCompatImageView ivM1 = ViewBindings.findChildViewById(rootView, id);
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
      View llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }
      // The include is looked up as a plain View, and its root is given to the nested binding,
      // which does its own lookups inside it.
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
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      AppCompatTextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed to bind to be
      // a ConstraintLayout itself, not merely to contain these views.
      return new ActLoginMobileBinding((ConstraintLayout) rootView, etPhone, etPwd, ivClearPwd,
          ivM1, llInput, llPhone, binding_llPrivacy, llPwd, topBar, tv1, tvCountryCode, tvForget,
          tvLogin, tvRegister);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
