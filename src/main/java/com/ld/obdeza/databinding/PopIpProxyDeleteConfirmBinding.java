/*
 * Holds typed references to the rounded root layout and the four text views of the
 * pop_ip_proxy_delete_confirm layout: cancel, confirm, content and title. Either inflate overload
 * turns the layout into a tree and hands it to bind, or a caller can call bind on a tree it
 * inflated itself. bind finds each text view by id in a fixed order. It builds the holder only if
 * all four are present, otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * All fields are final and set once in the constructor, so a binding always refers to the views of
 * the single tree it was built from.
 */
public final class PopIpProxyDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPopDeleteCancel;

  @NonNull
  public final AppCompatTextView tvPopDeleteConfirm;

  @NonNull
  public final AppCompatTextView tvPopDeleteContent;

  @NonNull
  public final AppCompatTextView tvPopDeleteTitle;

  /**
   * Parameters are stored without validation. Four of them share a type, so passing them in the
   * wrong order would still build but point fields at the wrong views.
   */
  public PopIpProxyDeleteConfirmBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tvPopDeleteCancel, @NonNull AppCompatTextView tvPopDeleteConfirm,
      @NonNull AppCompatTextView tvPopDeleteContent, @NonNull AppCompatTextView tvPopDeleteTitle) {
    this.rootView = rootView;
    this.tvPopDeleteCancel = tvPopDeleteCancel;
    this.tvPopDeleteConfirm = tvPopDeleteConfirm;
    this.tvPopDeleteContent = tvPopDeleteContent;
    this.tvPopDeleteTitle = tvPopDeleteTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attachment is done by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_ip_proxy_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a tree with a missing view may already be
    // attached when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PopIpProxyDeleteConfirmBinding bind(@NonNull View rootView) {
    // Each break leaves with id set to the first view that is missing.
    int id;
    // Lookups go cancel, confirm, content, title. If both cancel and confirm are absent, only
    // cancel is reported, because the first failure leaves the block.
    missingId: {
      id = R.id.tv_pop_delete_cancel;
      AppCompatTextView tvPopDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_delete_confirm;
      AppCompatTextView tvPopDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pop_delete_content;
      AppCompatTextView tvPopDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDeleteContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_delete_title;
      AppCompatTextView tvPopDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDeleteTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast to RLinearLayout then
      // requires that type at the top of the layout.
      return new PopIpProxyDeleteConfirmBinding((RLinearLayout) rootView, tvPopDeleteCancel,
          tvPopDeleteConfirm, tvPopDeleteContent, tvPopDeleteTitle);
    }
    // getResourceName turns the int id into a package:id/entry name, so a missing title gives a
    // message ending in id/tv_pop_delete_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
