/*
 * Binds the simple_list_item_menu layout, a LinearLayout root with a name text view and top and
 * bottom divider views, to typed final fields. It uses the same child IDs and lookup order as the
 * list-item binding for simple_list_item_lin; only the inflated layout differs. bind resolves each
 * child and throws naming the first one missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class SimpleListItemMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView name;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  /**
   * Stores the views without checks; the guarantee that none is null comes from bind.
   */
  public SimpleListItemMenuBinding(@NonNull LinearLayout rootView, @NonNull RTextView name,
      @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.name = name;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; because attachToRoot is false, inflate
    // returns the item's root, which bind needs.
    View root = inflater.inflate(R.layout.simple_list_item_menu, parent, false);
    // A null parent with attachToParent true fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup exits the block with id naming it; later IDs are not checked once
    // one is missing.
    missingId: {
      id = R.id.tv_g_name;
      RTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the cast requires the bound root to be a
      // LinearLayout.
      return new SimpleListItemMenuBinding((LinearLayout) rootView, name, viewLineBottom,
          viewLineTop);
    }
    // Builds the error text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
