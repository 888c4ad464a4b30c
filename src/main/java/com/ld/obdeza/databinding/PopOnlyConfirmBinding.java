/*
 * Binds the pop_only_confirm layout, a FrameLayout root holding one RTextView and two
 * AppCompatTextViews, so callers reach those views through final fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which either finds every required view or throws
 * naming the first id it could not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopOnlyConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView rtvOnlyConfirmConf;

  @NonNull
  public final AppCompatTextView tvPopCommContent;

  @NonNull
  public final AppCompatTextView tvPopCommTitle;

  public PopOnlyConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView rtvOnlyConfirmConf, @NonNull AppCompatTextView tvPopCommContent,
      @NonNull AppCompatTextView tvPopCommTitle) {
    this.rootView = rootView;
    this.rtvOnlyConfirmConf = rtvOnlyConfirmConf;
    this.tvPopCommContent = tvPopCommContent;
    this.tvPopCommTitle = tvPopCommTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOnlyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOnlyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, and attaching by hand
    // keeps root as the inflated view instead of the parent; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_only_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOnlyConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the exception names
    // the first missing view; with tv_pop_comm_content absent, the title lookup is never reached.
    missingId: {
      id = R.id.rtv_only_confirm_conf;
      RTextView rtvOnlyConfirmConf = ViewBindings.findChildViewById(rootView, id);
      if (rtvOnlyConfirmConf == null) {
        break missingId;
      }

      id = R.id.tv_pop_comm_content;
      AppCompatTextView tvPopCommContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopCommContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_comm_title;
      AppCompatTextView tvPopCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopCommTitle == null) {
        break missingId;
      }

      // The bound view itself must be a FrameLayout, or this cast throws ClassCastException.
      return new PopOnlyConfirmBinding((FrameLayout) rootView, rtvOnlyConfirmConf, tvPopCommContent,
          tvPopCommTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
