/*
 * Binds the bottom_country_picker layout's close button, list and search view to typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up the three children by ID,
 * in order, and constructs the binding only when all are found.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

/**
 * This layout's root is a LinearLayout, so getRoot, the constructor and the cast in bind all use
 * that type.
 */
public final class BottomCountryPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibnClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SearchView search;

  public BottomCountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibnClose, @NonNull RecyclerView rv, @NonNull SearchView search) {
    this.rootView = rootView;
    this.ibnClose = ibnClose;
    this.rv = rv;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, so the returned binding
    // wraps the layout root. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bottom_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCountryPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still holding the ID that was not found, so the message
    // below names it.
    missingId: {
      // Field names differ from the IDs: ibnClose comes from imageButtonClose, rv from
      // recyclerView and search from searchView.
      id = R.id.imageButtonClose;
      ImageButton ibnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The passed root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BottomCountryPickerBinding((LinearLayout) rootView, ibnClose, rv, search);
    }
    // Converts the numeric ID into its full resource name for the message. For example, the name
    // ends in id/searchView when only the search view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
