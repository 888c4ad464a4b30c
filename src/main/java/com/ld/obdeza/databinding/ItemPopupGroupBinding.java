/*
 * Binds the item_popup_group layout: an RLinearLayout root holding one RecyclerView, found under
 * the id father_lv and exposed as fatherList. The inflate overloads inflate the layout and hand it
 * to bind. bind throws with the id's resource name if the list is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemPopupGroupBinding implements ViewBinding {

  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView fatherList;

  public ItemPopupGroupBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView fatherList) {
    this.rootView = rootView;
    this.fatherList = fatherList;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here, because attachToRoot is false; attaching
    // happens on the next lines. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_popup_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.father_lv;
      RecyclerView fatherList = ViewBindings.findChildViewById(rootView, id);
      if (fatherList == null) {
        break missingId;
      }

      // rootView is cast to RLinearLayout, so binding a view with a different root type fails with
      // ClassCastException.
      return new ItemPopupGroupBinding((RLinearLayout) rootView, fatherList);
    }
    // With a single lookup, the only id that can be reported here is father_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
