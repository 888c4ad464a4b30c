/*
 * Binds the pop_location_select layout: a close icon, a list and a title inside an RLinearLayout
 * root. One of the inflate methods builds the tree and hands it to bind. bind resolves the three
 * children in order and constructs the binding. If any child is absent, it throws with that
 * child's resource name instead.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopLocationSelectBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  public PopLocationSelectBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView popLocationClose, @NonNull RecyclerView popLocationList,
      @NonNull AppCompatTextView popLocationTitle) {
    this.root = rootView;
    this.closeIcon = popLocationClose;
    this.list = popLocationList;
    this.title = popLocationTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's XML layout attributes go unresolved
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce the root's LayoutParams. Attachment is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLocationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the report: with both pop_location_close and pop_location_title missing,
      // the exception names pop_location_close, because the block is left at the first failed
      // lookup.
      id = R.id.pop_location_close;
      AppCompatImageView popLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (popLocationClose == null) {
        break missingId;
      }

      id = R.id.pop_location_list;
      RecyclerView popLocationList = ViewBindings.findChildViewById(rootView, id);
      if (popLocationList == null) {
        break missingId;
      }

      id = R.id.pop_location_title;
      AppCompatTextView popLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (popLocationTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be an RLinearLayout, or the
      // cast throws.
      return new PopLocationSelectBinding((RLinearLayout) rootView, popLocationClose, popLocationList,
          popLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
