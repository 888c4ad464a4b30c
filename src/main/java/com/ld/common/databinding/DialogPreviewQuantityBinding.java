/*
 * Binds dialog_preview_quantity, whose RLinearLayout root contains three AppCompatTextView fields:
 * tvCancel, tvHigh and tvNormal. The static inflate methods create the view hierarchy and pass its
 * root to bind. bind resolves each child by id, so an instance built through it always has every
 * field set.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogPreviewQuantityBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHigh;

  @NonNull
  public final AppCompatTextView tvNormal;

  /**
   * The constructor stores the views as given without checking them. Only inflate and bind make
   * sure they come from one matching layout.
   */
  public DialogPreviewQuantityBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvHigh,
      @NonNull AppCompatTextView tvNormal) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHigh = tvHigh;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preview_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewQuantityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // The checks run in the order tv_cancel, tv_high, tv_normal. If tv_high and tv_normal are both
    // missing, for example, only tv_high appears in the exception.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_high;
      AppCompatTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      AppCompatTextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      // The root must be an RLinearLayout, or this cast throws ClassCastException.
      return new DialogPreviewQuantityBinding((RLinearLayout) rootView, tvCancel, tvHigh,
          tvNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException with the id's resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
