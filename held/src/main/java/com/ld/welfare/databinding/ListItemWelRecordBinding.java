/*
 * Binds the list_item_wel_record layout to an object holding its ConstraintLayout root, one
 * RTextView and two AppCompatTextViews. Both inflate overloads end in bind, so a freshly inflated
 * row and a view obtained elsewhere pass the same id checks. bind looks up the three ids in name
 * order and throws on the first one that is absent.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RTextView;

public final class ListItemWelRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView diamondAmount;

  @NonNull
  public final AppCompatTextView itemTime;

  @NonNull
  public final AppCompatTextView name;

  public ListItemWelRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView diamondAmount, @NonNull AppCompatTextView itemTime,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.diamondAmount = diamondAmount;
    this.itemTime = itemTime;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so the row keeps params sized for parent even when someone else
    // adds it later. parent must be non-null whenever attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.list_item_wel_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWelRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tv_wel_diamond_amount;
      RTextView diamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmount == null) {
        break missingId;
      }

      id = R.id.tv_wel_item_time;
      AppCompatTextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.wel_item_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all three lookups have passed.
      return new ListItemWelRecordBinding((ConstraintLayout) rootView, diamondAmount, itemTime,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
