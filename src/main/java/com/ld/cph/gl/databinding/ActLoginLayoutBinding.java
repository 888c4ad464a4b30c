/*
 * Binds the login layout to typed fields. inflate creates the view tree, and bind finds the Google
 * login row, four provider icons and an included privacy section. The included view is wrapped in
 * its own IncludeLoginPrivacyBinding before this holder is built. A missing required child makes
 * bind throw NullPointerException with that id's resource name.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

public final class ActLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout googleLoginLayout;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView facebookIcon;

  @NonNull
  public final AppCompatImageView lineIcon;

  @NonNull
  public final AppCompatImageView mobileIcon;

  @NonNull
  public final IncludeLoginPrivacyBinding privacyInclude;

  public ActLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout googleLoginLayout, @NonNull AppCompatImageView emailIcon,
      @NonNull AppCompatImageView facebookIcon, @NonNull AppCompatImageView lineIcon,
      @NonNull AppCompatImageView mobileIcon, @NonNull IncludeLoginPrivacyBinding privacyInclude) {
    this.rootView = rootView;
    this.googleLoginLayout = googleLoginLayout;
    this.emailIcon = emailIcon;
    this.facebookIcon = facebookIcon;
    this.lineIcon = lineIcon;
    this.mobileIcon = mobileIcon;
    this.privacyInclude = privacyInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.act_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so on a break the code after the block reports the first id
    // that was not found.
    int id;
    missingId: {
      id = R.id.google_login_ll;
      LinearLayout googleLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginLayout == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.iv_fb;
      AppCompatImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      AppCompatImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      AppCompatImageView mobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileIcon == null) {
        break missingId;
      }

      // The include is looked up as a plain View because its concrete type comes from the included
      // layout. It is bound separately below.
      id = R.id.login_include;
      View privacyInclude = ViewBindings.findChildViewById(rootView, id);
      if (privacyInclude == null) {
        break missingId;
      }
      // The nested binding is created only after every earlier required view is found, and it is
      // stored in place of the raw view.
      IncludeLoginPrivacyBinding binding_privacyInclude = IncludeLoginPrivacyBinding.bind(privacyInclude);

      // The cast requires the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ActLoginLayoutBinding((LinearLayout) rootView, googleLoginLayout, emailIcon,
          facebookIcon, lineIcon, mobileIcon, binding_privacyInclude);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
