/*
 * Wraps the listitem_pop_inner_location layout in a binding that exposes an area name, a ping
 * text, a corner marker and the container. One of the inflate methods creates the tree and
 * delegates to bind. bind resolves each child by id and then calls the constructor. Unlike a plain
 * one-to-one mapping, the container field is not a separate child; it is the root itself, so root
 * and container always refer to the same object.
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
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ListitemPopInnerLocationBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;

  @NonNull
  public final AppCompatTextView areaName;

  @NonNull
  public final RTextView areaPing;

  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final RImageView cornerMarker;

  public ListitemPopInnerLocationBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView itemAreaName, @NonNull RTextView itemAreaPing,
      @NonNull RConstraintLayout itemContainer, @NonNull RImageView itemCornerMarker) {
    this.root = rootView;
    this.areaName = itemAreaName;
    this.areaPing = itemAreaPing;
    this.container = itemContainer;
    this.cornerMarker = itemCornerMarker;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListitemPopInnerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPopInnerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even with a parent. The parent only supplies LayoutParams for the
    // root, and attachment happens below when requested. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.listitem_pop_inner_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPopInnerLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only three ids are looked up. The container needs no lookup and so can never be the id
      // reported as missing.
      id = R.id.item_area_name;
      AppCompatTextView itemAreaName = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaName == null) {
        break missingId;
      }

      id = R.id.item_area_ping;
      RTextView itemAreaPing = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaPing == null) {
        break missingId;
      }

      // The root view is also the item container.
      RConstraintLayout container = (RConstraintLayout) rootView;

      id = R.id.item_corner_marker;
      RImageView itemCornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (itemCornerMarker == null) {
        break missingId;
      }

      // Both casts require the layout's root element to be an RConstraintLayout, or a
      // ClassCastException is thrown before the constructor runs.
      return new ListitemPopInnerLocationBinding((RConstraintLayout) rootView, itemAreaName,
          itemAreaPing, container, itemCornerMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
