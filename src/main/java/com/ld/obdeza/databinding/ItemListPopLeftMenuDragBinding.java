/*
 * Binds the item_list_pop_left_menu_drag layout: a corner icon, a main icon and a text view inside
 * a root ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind
 * exposes that root both as rootView and as clContainer, then looks up the three children in
 * order. It throws an error naming the first missing id, or returns a binding whose fields are
 * fixed for its lifetime.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemListPopLeftMenuDragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView itemListDragCorner;

  @NonNull
  public final AppCompatImageView itemListDragIco;

  @NonNull
  public final AppCompatTextView itemListDragText;

  /**
   * Stores the arguments unchecked. Through bind, rootView and clContainer are the same object.
   */
  public ItemListPopLeftMenuDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView itemListDragCorner,
      @NonNull AppCompatImageView itemListDragIco, @NonNull AppCompatTextView itemListDragText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.itemListDragCorner = itemListDragCorner;
    this.itemListDragIco = itemListDragIco;
    this.itemListDragText = itemListDragText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopLeftMenuDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopLeftMenuDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The explicit addView does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_pop_left_menu_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopLeftMenuDragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so it is taken by casting rather than by lookup. A
      // root that is not a ConstraintLayout fails here with a ClassCastException before any id is
      // checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Children are checked in this order, which decides which id the error reports if more than
      // one view is missing.
      id = R.id.item_list_drag_corner;
      AppCompatImageView itemListDragCorner = ViewBindings.findChildViewById(rootView, id);
      if (itemListDragCorner == null) {
        break missingId;
      }

      id = R.id.item_list_drag_ico;
      AppCompatImageView itemListDragIco = ViewBindings.findChildViewById(rootView, id);
      if (itemListDragIco == null) {
        break missingId;
      }

      id = R.id.item_list_drag_text;
      AppCompatTextView itemListDragText = ViewBindings.findChildViewById(rootView, id);
      if (itemListDragText == null) {
        break missingId;
      }

      return new ItemListPopLeftMenuDragBinding((ConstraintLayout) rootView, clContainer,
          itemListDragCorner, itemListDragIco, itemListDragText);
    }
    // For example, if both item_list_drag_ico and item_list_drag_text were absent, the block would
    // break at the ico lookup, so only item_list_drag_ico would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
