/*
 * Binds R.layout.home_list_style_layout, an RLinearLayout root with one RecyclerView under id
 * recycleview. inflate creates the tree and calls bind, which returns a binding if that child
 * exists and throws otherwise.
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

public final class HomeListStyleLayoutBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  public HomeListStyleLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller is responsible for adding getRoot() to a container.
    // With true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_list_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListStyleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup here, so the thrown message can only ever name recycleview.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout without a check, so any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new HomeListStyleLayoutBinding((RLinearLayout) rootView, recycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
