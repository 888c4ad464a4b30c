/*
 * Binds the item_list_menufeature layout, exposing only its root ConstraintLayout, because no
 * child views are bound. inflate builds the tree and passes its root to bind, which checks it for
 * null and casts it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

public final class ItemListMenufeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemListMenufeatureBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMenufeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMenufeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_menufeature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMenufeatureBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind reports itself. A root that is
    // not a ConstraintLayout fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemListMenufeatureBinding((ConstraintLayout) rootView);
  }
}
