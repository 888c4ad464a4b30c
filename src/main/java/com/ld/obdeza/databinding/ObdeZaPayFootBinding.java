/*
 * Gives typed access to the views of the yun_phone_pay_foot layout. Both inflate overloads build
 * the layout and pass its root to bind, which finds each required child by id and only then calls
 * the constructor. Callers that already hold an inflated view can call bind directly.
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
import com.ruffian.library.widget.RLinearLayout;

public final class ObdeZaPayFootBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final AppCompatTextView tvMore;

  public ObdeZaPayFootBinding(@NonNull RLinearLayout rootView, @NonNull FrameLayout more,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.more = more;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can apply the parent's layout
    // params without adding the view. That leaves the addView below as the only attach step, and a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.yun_phone_pay_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayFootBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw, so the
    // message names the first missing view in lookup order; if more is found but tv_more is not,
    // the message ends with the resource name of tv_more.
    missingId: {
      id = R.id.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The layout's root must be an RLinearLayout, or this cast throws ClassCastException.
      return new ObdeZaPayFootBinding((RLinearLayout) rootView, more, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
