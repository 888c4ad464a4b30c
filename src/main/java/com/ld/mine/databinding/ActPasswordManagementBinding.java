/*
 * Binds the views of the act_password_management layout to typed final fields so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up twenty-three child views by id in a fixed order. It stops at the first one that is
 * absent and throws with that view's resource name; otherwise it passes every view to the
 * constructor.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and set once in the constructor, so an instance keeps the views that were found when it was
 * bound.
 */
public final class ActPasswordManagementBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clBindAccount;

  @NonNull
  public final RConstraintLayout clModifyPassword;

  @NonNull
  public final RConstraintLayout clModifySecurityEmail;

  @NonNull
  public final RConstraintLayout clModifySecurityPassword;

  @NonNull
  public final RConstraintLayout clSetSecurityPwd;

  /**
   * Group is a ConstraintLayout helper that applies its own visibility to the views it references,
   * so setting this one field can show or hide several views together.
   */
  @NonNull
  public final Group groupBindGuide;

  @NonNull
  public final AppCompatImageView icModifyMore;

  @NonNull
  public final AppCompatImageView ivBindMore;

  @NonNull
  public final AppCompatImageView ivGuideItem;

  @NonNull
  public final AppCompatImageView ivGuideLine;

  @NonNull
  public final AppCompatImageView ivGuideSj;

  @NonNull
  public final AppCompatImageView ivModifySecurityEmailMore;

  @NonNull
  public final AppCompatImageView ivModifySecurityPwdMore;

  @NonNull
  public final AppCompatImageView ivSetPwdIco;

  @NonNull
  public final RLinearLayout rllGuideContainer;

  @NonNull
  public final RTextView rtvGuideConfirm;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvBindOrModifyAccount;

  @NonNull
  public final AppCompatTextView tvSecurityEmail;

  @NonNull
  public final AppCompatTextView tvSecurityPassword;

  @NonNull
  public final AppCompatTextView tvSetPwdChild;

  @NonNull
  public final AppCompatTextView tvSetSecurityPwd;

  @NonNull
  public final View viewGuideBg;

  public ActPasswordManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clBindAccount, @NonNull RConstraintLayout clModifyPassword,
      @NonNull RConstraintLayout clModifySecurityEmail,
      @NonNull RConstraintLayout clModifySecurityPassword,
      @NonNull RConstraintLayout clSetSecurityPwd, @NonNull Group groupBindGuide,
      @NonNull AppCompatImageView icModifyMore, @NonNull AppCompatImageView ivBindMore,
      @NonNull AppCompatImageView ivGuideItem, @NonNull AppCompatImageView ivGuideLine,
      @NonNull AppCompatImageView ivGuideSj, @NonNull AppCompatImageView ivModifySecurityEmailMore,
      @NonNull AppCompatImageView ivModifySecurityPwdMore, @NonNull AppCompatImageView ivSetPwdIco,
      @NonNull RLinearLayout rllGuideContainer, @NonNull RTextView rtvGuideConfirm,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvBindOrModifyAccount,
      @NonNull AppCompatTextView tvSecurityEmail, @NonNull AppCompatTextView tvSecurityPassword,
      @NonNull AppCompatTextView tvSetPwdChild, @NonNull AppCompatTextView tvSetSecurityPwd,
      @NonNull View viewGuideBg) {
    this.rootView = rootView;
    this.clBindAccount = clBindAccount;
    this.clModifyPassword = clModifyPassword;
    this.clModifySecurityEmail = clModifySecurityEmail;
    this.clModifySecurityPassword = clModifySecurityPassword;
    this.clSetSecurityPwd = clSetSecurityPwd;
    this.groupBindGuide = groupBindGuide;
    this.icModifyMore = icModifyMore;
    this.ivBindMore = ivBindMore;
    this.ivGuideItem = ivGuideItem;
    this.ivGuideLine = ivGuideLine;
    this.ivGuideSj = ivGuideSj;
    this.ivModifySecurityEmailMore = ivModifySecurityEmailMore;
    this.ivModifySecurityPwdMore = ivModifySecurityPwdMore;
    this.ivSetPwdIco = ivSetPwdIco;
    this.rllGuideContainer = rllGuideContainer;
    this.rtvGuideConfirm = rtvGuideConfirm;
    this.topBar = topBar;
    this.tvBindOrModifyAccount = tvBindOrModifyAccount;
    this.tvSecurityEmail = tvSecurityEmail;
    this.tvSecurityPassword = tvSecurityPassword;
    this.tvSetPwdChild = tvSetPwdChild;
    this.tvSetSecurityPwd = tvSetSecurityPwd;
    this.viewGuideBg = viewGuideBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPasswordManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ attributes and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPasswordManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true
    // LayoutInflater.inflate returns parent instead of the inflated view, and bind needs the
    // layout's own root. A non-null parent still lets the inflater build the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.act_password_management, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPasswordManagementBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: any lookup that returns null breaks out past the return to the throw below,
    // which avoids nesting twenty-three ifs. Lookups run in field order. For example, if
    // cl_bind_account and cl_modify_password exist but cl_modify_security_email does not, id is
    // left at R.id.cl_modify_security_email, the exception names that view, and later views are
    // never searched.
    missingId: {
      id = R.id.cl_bind_account;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic return type means the cast to the declared type happens at this
      // assignment, so a view of another class with this id fails here with ClassCastException.
      RConstraintLayout clBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (clBindAccount == null) {
        break missingId;
      }

      id = R.id.cl_modify_password;
      RConstraintLayout clModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (clModifyPassword == null) {
        break missingId;
      }

      id = R.id.cl_modify_security_email;
      RConstraintLayout clModifySecurityEmail = ViewBindings.findChildViewById(rootView, id);
      if (clModifySecurityEmail == null) {
        break missingId;
      }

      id = R.id.cl_modify_security_password;
      RConstraintLayout clModifySecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (clModifySecurityPassword == null) {
        break missingId;
      }

      id = R.id.cl_set_security_pwd;
      RConstraintLayout clSetSecurityPwd = ViewBindings.findChildViewById(rootView, id);
      if (clSetSecurityPwd == null) {
        break missingId;
      }

      id = R.id.group_bind_guide;
      Group groupBindGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupBindGuide == null) {
        break missingId;
      }

      id = R.id.ic_modify_more;
      AppCompatImageView icModifyMore = ViewBindings.findChildViewById(rootView, id);
      if (icModifyMore == null) {
        break missingId;
      }

      id = R.id.iv_bind_more;
      AppCompatImageView ivBindMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBindMore == null) {
        break missingId;
      }

      id = R.id.iv_guide_item;
      AppCompatImageView ivGuideItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideItem == null) {
        break missingId;
      }

      id = R.id.iv_guide_line;
      AppCompatImageView ivGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLine == null) {
        break missingId;
      }

      id = R.id.iv_guide_sj;
      AppCompatImageView ivGuideSj = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSj == null) {
        break missingId;
      }

      id = R.id.iv_modify_security_email_more;
      AppCompatImageView ivModifySecurityEmailMore = ViewBindings.findChildViewById(rootView, id);
      if (ivModifySecurityEmailMore == null) {
        break missingId;
      }

      id = R.id.iv_modify_security_pwd_more;
      AppCompatImageView ivModifySecurityPwdMore = ViewBindings.findChildViewById(rootView, id);
      if (ivModifySecurityPwdMore == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd_ico;
      AppCompatImageView ivSetPwdIco = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwdIco == null) {
        break missingId;
      }

      // Each step repeats one pattern. A new required view needs a lookup here, a field, a
      // constructor parameter and an argument in the final call, all kept in matching order.
      id = R.id.rll_guide_container;
      RLinearLayout rllGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllGuideContainer == null) {
        break missingId;
      }

      id = R.id.rtv_guide_confirm;
      RTextView rtvGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvGuideConfirm == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_or_modify_account;
      AppCompatTextView tvBindOrModifyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOrModifyAccount == null) {
        break missingId;
      }

      id = R.id.tv_security_email;
      AppCompatTextView tvSecurityEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityEmail == null) {
        break missingId;
      }

      id = R.id.tvSecurityPassword;
      AppCompatTextView tvSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPassword == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_child;
      AppCompatTextView tvSetPwdChild = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdChild == null) {
        break missingId;
      }

      id = R.id.tv_set_security_pwd;
      AppCompatTextView tvSetSecurityPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSecurityPwd == null) {
        break missingId;
      }

      id = R.id.view_guide_bg;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View viewGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideBg == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null.
      return new ActPasswordManagementBinding((ConstraintLayout) rootView, clBindAccount,
          clModifyPassword, clModifySecurityEmail, clModifySecurityPassword, clSetSecurityPwd,
          groupBindGuide, icModifyMore, ivBindMore, ivGuideItem, ivGuideLine, ivGuideSj,
          ivModifySecurityEmailMore, ivModifySecurityPwdMore, ivSetPwdIco, rllGuideContainer,
          rtvGuideConfirm, topBar, tvBindOrModifyAccount, tvSecurityEmail, tvSecurityPassword,
          tvSetPwdChild, tvSetSecurityPwd, viewGuideBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that lacks a required view fails as soon as
    // it is bound instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
