/*
 * Binds the security password input layout, an EditText and a RecyclerView under a
 * ConstraintLayout root, to typed fields. inflate feeds the inflated tree into bind, which
 * requires both children by id and throws a NullPointerException naming the first one missing.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;

public final class ViewSecurityPwdInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText viewSecurityPwd;

  @NonNull
  public final RecyclerView viewSecurityPwdList;

  public ViewSecurityPwdInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText viewSecurityPwd, @NonNull RecyclerView viewSecurityPwdList) {
    this.rootView = rootView;
    this.viewSecurityPwd = viewSecurityPwd;
    this.viewSecurityPwdList = viewSecurityPwdList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityPwdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.view_security_pwd_input, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityPwdInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is looked up first, so if both children are missing only view_security_pwd
      // appears in the exception message.
      id = R.id.view_security_pwd;
      EditText viewSecurityPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewSecurityPwd == null) {
        break missingId;
      }

      id = R.id.view_security_pwd_list;
      RecyclerView viewSecurityPwdList = ViewBindings.findChildViewById(rootView, id);
      if (viewSecurityPwdList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ViewSecurityPwdInputBinding((ConstraintLayout) rootView, viewSecurityPwd,
          viewSecurityPwdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
