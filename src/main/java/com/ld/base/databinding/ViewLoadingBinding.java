/*
 * Binds the view_loading layout: a LinearLayout root holding an AppCompatImageView icon and an
 * AppCompatTextView label. inflate creates the layout and hands it to bind. bind resolves
 * loading_img_iv and then tv_loading_name, and throws with the first missing id's resource name,
 * so a returned binding always has both views.
 */
package com.ld.base.databinding;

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

import com.ld.base.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final AppCompatTextView loadingText;

  /**
   * loadingText holds the view with id tv_loading_name, and loadingIcon holds the one with id
   * loading_img_iv.
   */
  public ViewLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView loadingIcon, @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      // The icon is checked before the label, so when both are absent the error reports
      // loading_img_iv.
      id = R.id.loading_img_iv;
      AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_name;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws a ClassCastException.
      return new ViewLoadingBinding((LinearLayout) rootView, loadingIcon, loadingText);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
