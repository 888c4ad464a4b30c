/*
 * Binds the pop_date layout, an RLinearLayout root holding two RTextView buttons and two WheelView
 * pickers, to typed final fields. Both inflate overloads build the tree and pass it to bind, which
 * resolves the four children in order and constructs the binding only if all exist. The binding
 * only collects the views; no wheel data, listener or text is set here, so the caller must do that
 * after binding.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PopDateBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  public PopDateBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  /**
   * Returns the stored RLinearLayout root, typed concretely so callers need no cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with a false flag yields layout params from parent without adding the view;
    // the check below adds it when asked.
    View root = inflater.inflate(R.layout.pop_date, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is tv_cancel, tv_confirm, wv_month, wv_year; if both wheels are absent, the message
    // names wv_month only, since the block stops there.
    missingId: {
      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // ClassCastException here means the root is not an RLinearLayout, though all four children
      // were found.
      return new PopDateBinding((RLinearLayout) rootView, tvCancel, tvConfirm, wvMonth, wvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child yields this same exception type; only the resource name in the message
    // tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
