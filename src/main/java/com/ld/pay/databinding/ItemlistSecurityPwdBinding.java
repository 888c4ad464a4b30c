/*
 * Binds the itemlist_security_pwd layout, whose RFrameLayout root holds a single RView, to typed
 * final fields. The inflate overloads feed bind, which finds that one child or throws with its
 * resource name.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;

public final class ItemlistSecurityPwdBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RView itemlistSecurityPwd;

  public ItemlistSecurityPwdBinding(@NonNull RFrameLayout rootView,
      @NonNull RView itemlistSecurityPwd) {
    this.rootView = rootView;
    this.itemlistSecurityPwd = itemlistSecurityPwd;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemlistSecurityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemlistSecurityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; the flag check below does any attaching.
    View root = inflater.inflate(R.layout.itemlist_security_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemlistSecurityPwdBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // With a single child, the only id this block can report is itemlist_security_pwd.
    missingId: {
      id = R.id.itemlist_security_pwd;
      RView itemlistSecurityPwd = ViewBindings.findChildViewById(rootView, id);
      if (itemlistSecurityPwd == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not an RFrameLayout.
      return new ItemlistSecurityPwdBinding((RFrameLayout) rootView, itemlistSecurityPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when the single RView is absent under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
