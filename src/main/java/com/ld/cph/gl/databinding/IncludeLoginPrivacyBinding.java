/*
 * Binds the include_login_privacy layout to an RCheckBox and a text view under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up both children in order and
 * throws, naming the first one that is absent.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RCheckBox;

public final class IncludeLoginPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox loginAgreeCb;

  @NonNull
  public final AppCompatTextView tvPrivacyProtocol;

  public IncludeLoginPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox loginAgreeCb, @NonNull AppCompatTextView tvPrivacyProtocol) {
    this.rootView = rootView;
    this.loginAgreeCb = loginAgreeCb;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself comes back; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoginPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If login_agree_cb is missing, id still holds its ID at the break, so the message names the
      // checkbox and tv_privacy_protocol is never looked up.
      id = R.id.login_agree_cb;
      RCheckBox loginAgreeCb = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreeCb == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      AppCompatTextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new IncludeLoginPrivacyBinding((LinearLayout) rootView, loginAgreeCb,
          tvPrivacyProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
