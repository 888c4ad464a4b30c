/*
 * Connects the screen-lock layout to typed fields. inflate builds the view tree from
 * activity_screen_lock and hands its root to bind. bind looks up thirteen required children by id
 * and passes them, with the root, to the constructor, which keeps them in final fields. Callers
 * use getRoot() as the content view and reach each child, including the six separate inputs
 * pwd1Input to pwd6Input, through its field. A missing child or a root of the wrong type makes
 * bind throw, so a binding exists only when every view was found.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class ActivityScreenLockBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView forgetPasswordText;

  /**
   * First of six single-field inputs; bind fills them in order from tvPwd1 to tvPwd6, so each
   * field's number matches the number in its id.
   */
  @NonNull
  public final REditText pwd1Input;

  @NonNull
  public final REditText pwd2Input;

  @NonNull
  public final REditText pwd3Input;

  @NonNull
  public final REditText pwd4Input;

  @NonNull
  public final REditText pwd5Input;

  @NonNull
  public final REditText pwd6Input;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RTextView tipsText;

  /**
   * Stores each reference exactly as given and checks nothing; only bind's path guarantees that
   * all thirteen children were found before this runs.
   */
  public ActivityScreenLockBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView lockIcon, @NonNull LinearLayout passwordLayout,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView forgetPasswordText,
      @NonNull REditText pwd1Input, @NonNull REditText pwd2Input, @NonNull REditText pwd3Input,
      @NonNull REditText pwd4Input, @NonNull REditText pwd5Input, @NonNull REditText pwd6Input,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText,
      @NonNull RTextView tipsText) {
    this.rootLayout = rootView;
    this.lockIcon = lockIcon;
    this.passwordLayout = passwordLayout;
    this.topBar = topBar;
    this.forgetPasswordText = forgetPasswordText;
    this.pwd1Input = pwd1Input;
    this.pwd2Input = pwd2Input;
    this.pwd3Input = pwd3Input;
    this.pwd4Input = pwd4Input;
    this.pwd5Input = pwd5Input;
    this.pwd6Input = pwd6Input;
    this.contentText = contentText;
    this.titleText = titleText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies layout
    // params, and attaching happens below only on request. This keeps the inflated layout root as
    // the view bind receives.
    View root = inflater.inflate(R.layout.activity_screen_lock, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenLockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the failing id. If
      // tvPwd3 is absent, the block stops there and the message names tvPwd3, even if later views
      // are also missing.
      id = R.id.iv_screen_lock;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      AppCompatTextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tvPwd1;
      REditText pwd1Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd1Input == null) {
        break missingId;
      }

      id = R.id.tvPwd2;
      REditText pwd2Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd2Input == null) {
        break missingId;
      }

      id = R.id.tvPwd3;
      REditText pwd3Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd3Input == null) {
        break missingId;
      }

      id = R.id.tvPwd4;
      REditText pwd4Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd4Input == null) {
        break missingId;
      }

      id = R.id.tvPwd5;
      REditText pwd5Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd5Input == null) {
        break missingId;
      }

      id = R.id.tvPwd6;
      REditText pwd6Input = ViewBindings.findChildViewById(rootView, id);
      if (pwd6Input == null) {
        break missingId;
      }

      id = R.id.tv_screen_lock_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_screen_lock_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      RTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the layout root is not an RConstraintLayout.
      return new ActivityScreenLockBinding((RConstraintLayout) rootView, lockIcon, passwordLayout,
          topBar, forgetPasswordText, pwd1Input, pwd2Input, pwd3Input, pwd4Input,
          pwd5Input, pwd6Input, contentText, titleText, tipsText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
