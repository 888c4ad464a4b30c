/*
 * Binds the views of the act_login_set_pwd layout to typed final fields: two password inputs with
 * their paired icons and containers, plus a top bar and text views. Both inflate overloads inflate
 * the layout and delegate to bind, which also accepts a root inflated elsewhere. bind resolves
 * twelve children in a fixed order and returns a binding only when every one is present; otherwise
 * it throws, naming the first id it could not find.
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
import com.ld.cph.gl.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and assigned once. A binding from bind never holds a null view.
 */
public final class ActLoginSetPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdNew;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivEyeNew;

  @NonNull
  public final AppCompatImageView ivM1;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final RLinearLayout llPwd;

  @NonNull
  public final RLinearLayout llPwdNew;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvPwdTip;

  @NonNull
  public final RTextView tvSet;

  /**
   * Stores the arguments unchecked; the non-null guarantee depends on callers using bind.
   */
  public ActLoginSetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etPwdNew, @NonNull AppCompatImageView ivEye,
      @NonNull AppCompatImageView ivEyeNew, @NonNull AppCompatImageView ivM1,
      @NonNull RelativeLayout llInput, @NonNull RLinearLayout llPwd, @NonNull RLinearLayout llPwdNew,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvPwdTip, @NonNull RTextView tvSet) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etPwdNew = etPwdNew;
    this.ivEye = ivEye;
    this.ivEyeNew = ivEyeNew;
    this.ivM1 = ivM1;
    this.llInput = llInput;
    this.llPwd = llPwd;
    this.llPwdNew = llPwdNew;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tvPwdTip = tvPwdTip;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ActLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent serves only for layout params; attaching happens
    // separately through addView. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.act_login_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block makes each failed lookup skip straight to the error path. Because id is
   * written before each search, it holds the failing id at that point. Order decides what is
   * reported: with et_pwd_new and tv_set both missing, the message names et_pwd_new.
   */
  @NonNull
  public static ActLoginSetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_pwd;
      // The view found for this id must be an EditText; a view of another class throws
      // ClassCastException at this assignment rather than reporting a missing id.
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_new;
      EditText etPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etPwdNew == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_eye_new;
      AppCompatImageView ivEyeNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeNew == null) {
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

      id = R.id.ll_pwd;
      RLinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_pwd_new;
      RLinearLayout llPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (llPwdNew == null) {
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

      id = R.id.tv_pwd_tip;
      AppCompatTextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_set;
      RTextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout.
      return new ActLoginSetPwdBinding((ConstraintLayout) rootView, etPwd, etPwdNew, ivEye,
          ivEyeNew, ivM1, llInput, llPwd, llPwdNew, topBar, tv1, tvPwdTip, tvSet);
    }
    // Converts the failing numeric id into its resource name, so the message tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
