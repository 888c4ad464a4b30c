/*
 * Binds a login agreement block: a LinearLayout root holding a checkbox and two text views. Both
 * inflate overloads lead into bind. bind finds the three children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a partly built binding is never returned.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RCheckBox;

public final class IncludeLoginPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox loginAgreeCb;

  @NonNull
  public final TextView loginPrivacyTv;

  @NonNull
  public final TextView loginUserTv;

  public IncludeLoginPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox loginAgreeCb, @NonNull TextView loginPrivacyTv,
      @NonNull TextView loginUserTv) {
    this.rootView = rootView;
    this.loginAgreeCb = loginAgreeCb;
    this.loginPrivacyTv = loginPrivacyTv;
    this.loginUserTv = loginUserTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The caller must place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root without attaching it. When
    // attachToParent is true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.include_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the constructor to the throw, leaving id set to the view that
    // was missing.
    missingId: {
      id = R.id.login_agree_cb;
      RCheckBox loginAgreeCb = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeCb == null) {
        break missingId;
      }

      id = R.id.login_privacy_tv;
      TextView loginPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyTv == null) {
        break missingId;
      }

      id = R.id.login_user_tv;
      TextView loginUserTv = ViewBindings.findChildViewById(rootView, id);
      if (loginUserTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new IncludeLoginPrivacyBinding((LinearLayout) rootView, loginAgreeCb, loginPrivacyTv,
          loginUserTv);
    }
    // getResourceName gives the full package:type/name string, so the message shows which layout
    // ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
