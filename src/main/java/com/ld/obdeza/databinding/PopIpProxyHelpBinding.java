package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import androidx.appcompat.widget.AppCompatTextView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.pop_ip_proxy_help: the close action and the tutorial entry.
 */
public final class PopIpProxyHelpBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvTutorial;

  public PopIpProxyHelpBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvTutorial) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ip_proxy_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order and throws naming the first one that is missing.
   */
  @NonNull
  public static PopIpProxyHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      return new PopIpProxyHelpBinding((RLinearLayout) rootView, tvClose, tvTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
