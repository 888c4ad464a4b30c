/*
 * Binds the listitem_pop_location_select layout, a LinearLayout holding a title text and a nested
 * RecyclerView. Either inflate method creates the tree and passes it to bind. bind looks up both
 * children by id and builds the binding, or throws naming the first one absent.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;

public final class ListitemPopLocationSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RecyclerView innerList;

  public ListitemPopLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView classificationTitle, @NonNull RecyclerView rvInnerList) {
    this.root = rootView;
    this.title = classificationTitle;
    this.innerList = rvInnerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListitemPopLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and unparented, leaving attachment and layout parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPopLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by hand afterwards. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.listitem_pop_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPopLocationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.classification_title;
      AppCompatTextView classificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (classificationTitle == null) {
        break missingId;
      }

      // If classification_title was already found but rv_inner_list is absent, id now holds
      // rv_inner_list, and that is the name the exception reports.
      id = R.id.rv_inner_list;
      RecyclerView rvInnerList = ViewBindings.findChildViewById(rootView, id);
      if (rvInnerList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListitemPopLocationSelectBinding((LinearLayout) rootView, classificationTitle,
          rvInnerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
