/*
 * Binds the pop_left_item_list layout, a FrameLayout root with one RTextView, to a two-field
 * object. inflate builds the tree and hands it to bind, which finds the text view by id or throws
 * a NullPointerException naming that id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopLeftItemListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView itemFpsText;

  public PopLeftItemListBinding(@NonNull FrameLayout rootView, @NonNull RTextView itemFpsText) {
    this.rootView = rootView;
    this.itemFpsText = itemFpsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLeftItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeftItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not the parent, comes back for bind. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_left_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeftItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_fps_text;
      RTextView itemFpsText = ViewBindings.findChildViewById(rootView, id);
      if (itemFpsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new PopLeftItemListBinding((FrameLayout) rootView, itemFpsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
