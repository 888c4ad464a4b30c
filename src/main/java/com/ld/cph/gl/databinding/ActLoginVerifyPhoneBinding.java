/*
 * Binds the views of the act_login_verify_phone layout to typed, non-null fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * resource ID in a fixed order and calls the constructor only after every lookup has succeeded. A
 * caller that already holds an inflated root can call bind directly.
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
import com.ld.common.ui.CountDownTextView;
import com.ld.cph.gl.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per required child view. bind creates an instance only after all
 * eleven lookups have returned non-null views.
 */
public final class ActLoginVerifyPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final AppCompatImageView ivM1;

  @NonNull
  public final RLinearLayout llCode;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final RLinearLayout llPhone;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final CountDownTextView tvGot;

  @NonNull
  public final RTextView tvNext;

  public ActLoginVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull AppCompatImageView ivM1,
      @NonNull RLinearLayout llCode, @NonNull RelativeLayout llInput,
      @NonNull RLinearLayout llPhone, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvCountryCode, @NonNull CountDownTextView tvGot,
      @NonNull RTextView tvNext) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivM1 = ivM1;
    this.llCode = llCode;
    this.llInput = llInput;
    this.llPhone = llPhone;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tvCountryCode = tvCountryCode;
    this.tvGot = tvGot;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the result is the layout root itself. The
    // parent is still passed so that the root's layout_* attributes produce matching layout
    // parameters.
    View root = inflater.inflate(R.layout.act_login_verify_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginVerifyPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // below, with id still holding the ID that was just looked up.
    missingId: {
      // id is reassigned before each lookup. For example, if et_code and et_phone are found but
      // iv_m1 is not, the break leaves id equal to R.id.iv_m1 and the message names that view.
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

      id = R.id.iv_m1;
      AppCompatImageView ivM1 = ViewBindings.findChildViewById(rootView, id);
      if (ivM1 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      RLinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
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
      CountDownTextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The passed root must itself be a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new ActLoginVerifyPhoneBinding((ConstraintLayout) rootView, etCode, etPhone, ivM1,
          llCode, llInput, llPhone, topBar, tv1, tvCountryCode, tvGot, tvNext);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message
    // identifies the view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
