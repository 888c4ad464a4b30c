/*
 * Holds typed references to the views of the list_item_grid_locale layout, so callers reach them
 * without repeated lookups. An inflate method builds the view tree and hands it to bind. A caller
 * that already has the tree can call bind directly. bind finds every required child, casts the
 * root, and passes them all to the constructor. The final fields then all point into that one view
 * tree.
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

public final class ListItemGridLocaleBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout root;

  @NonNull
  public final RImageView cornerMarker;

  @NonNull
  public final RConstraintLayout localContainer;

  @NonNull
  public final RTextView ping;

  @NonNull
  public final AppCompatTextView localeName;

  public ListItemGridLocaleBinding(@NonNull RConstraintLayout rootView,
      @NonNull RImageView ivCornerMarker, @NonNull RConstraintLayout rclLocalContainer,
      @NonNull RTextView rtvPing, @NonNull AppCompatTextView tvLocaleName) {
    this.root = rootView;
    this.cornerMarker = ivCornerMarker;
    this.localContainer = rclLocalContainer;
    this.ping = rtvPing;
    this.localeName = tvLocaleName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemGridLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGridLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against its LayoutParams.
    // Passing false keeps the inflater from attaching, and the next step attaches by hand instead.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_grid_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGridLocaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_corner_marker;
      // Lookups run in field order, so when several views are absent the earliest one checked is
      // the one reported.
      RImageView cornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarker == null) {
        break missingId;
      }

      id = R.id.rcl_local_container;
      RConstraintLayout localContainer = ViewBindings.findChildViewById(rootView, id);
      if (localContainer == null) {
        break missingId;
      }

      id = R.id.rtv_ping;
      RTextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.tv_locale_name;
      AppCompatTextView localeName = ViewBindings.findChildViewById(rootView, id);
      if (localeName == null) {
        break missingId;
      }

      return new ListItemGridLocaleBinding((RConstraintLayout) rootView, cornerMarker,
          localContainer, ping, localeName);
    }
    // id still holds the absent resource, so a missing rtv_ping yields its full name in
    // package:id/rtv_ping form after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
