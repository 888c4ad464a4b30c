/*
 * Binds layout dialog_maintain_info: an RConstraintLayout root with title, content and close text
 * views and a divider. inflate creates the view tree and hands it to bind, and bind also accepts a
 * tree inflated elsewhere. bind checks all four children and builds the binding only when every
 * one is present. Otherwise it throws an exception naming the first one missing.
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
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogMaintainInfoBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so whatever widget class the layout uses under viewDivider is accepted
   * without a type check.
   */
  @NonNull
  public final View divider;

  public DialogMaintainInfoBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView closeText, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaintainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is returned without a parent and without
    // layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaintainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below does the
    // attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_maintain_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaintainInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as close, content, title, then divider. id is set before each one, so the first
    // absent view's id is what reaches the error path.
    missingId: {
      id = R.id.tvClose;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Because the target is View, a view of any class under this id passes. Only its absence
      // leads to the exception.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires an RConstraintLayout root. A plain ConstraintLayout or any other root
      // type fails here with ClassCastException.
      return new DialogMaintainInfoBinding((RConstraintLayout) rootView, closeText, contentText,
          titleText, divider);
    }
    // Turns the failing id into its full resource name for the message. An id that these resources
    // cannot resolve makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
