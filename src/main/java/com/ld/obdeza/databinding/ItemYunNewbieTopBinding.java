/*
 * Wraps a small item layout whose only required child is one text view, so bind needs a single
 * inline lookup instead of a labeled block. Like the other bindings, inflate always finishes
 * through bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemYunNewbieTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  public ItemYunNewbieTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView category) {
    this.rootView = rootView;
    this.category = category;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewbieTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunNewbieTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params only; attaching is done by addView when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_yun_newbie_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewbieTopBinding bind(@NonNull View rootView) {
    // A missing tv_category ends binding at once with a NullPointerException that names that id's
    // full resource name.
    int id = R.id.tv_category;
    AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
    if (category == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemYunNewbieTopBinding((LinearLayout) rootView, category);
  }
}
