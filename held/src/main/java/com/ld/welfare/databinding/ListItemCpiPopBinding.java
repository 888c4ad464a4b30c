/*
 * Holds the list_item_cpi_pop layout root along with its diamond text, icon and name views. Both
 * inflate overloads pass the inflated view to bind. bind resolves the three children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. On success it
 * returns a holder whose final fields keep those views for its whole lifetime.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ListItemCpiPopBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView listItemCpiDiamond;

  @NonNull
  public final RImageView listItemCpiIcon;

  @NonNull
  public final AppCompatTextView listItemCpiName;

  public ListItemCpiPopBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView listItemCpiDiamond, @NonNull RImageView listItemCpiIcon,
      @NonNull AppCompatTextView listItemCpiName) {
    this.rootView = rootView;
    this.listItemCpiDiamond = listItemCpiDiamond;
    this.listItemCpiIcon = listItemCpiIcon;
    this.listItemCpiName = listItemCpiName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCpiPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCpiPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_cpi_pop, parent, false);
    // attachToParent true requires a non-null parent here; the inflater itself never attaches, so
    // bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCpiPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order decides the error: if both the icon and the name are absent,
    // list_item_cpi_icon is reported because it is checked first.
    missingId: {
      id = R.id.list_item_cpi_diamond;
      RTextView listItemCpiDiamond = ViewBindings.findChildViewById(rootView, id);
      if (listItemCpiDiamond == null) {
        break missingId;
      }

      id = R.id.list_item_cpi_icon;
      RImageView listItemCpiIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemCpiIcon == null) {
        break missingId;
      }

      id = R.id.list_item_cpi_name;
      AppCompatTextView listItemCpiName = ViewBindings.findChildViewById(rootView, id);
      if (listItemCpiName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not an
      // RConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ListItemCpiPopBinding((RConstraintLayout) rootView, listItemCpiDiamond,
          listItemCpiIcon, listItemCpiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
