/*
 * View binding for the list_item_grid_android layout. It holds the FrameLayout root, a
 * corner-marker RImageView, an RConstraintLayout container and a text view for the Android
 * version. inflate inflates without attaching, adds the root to the parent itself when
 * attachToParent is true, and then calls bind. bind resolves ivCornerMarker, rclLocalContainer and
 * tvAndroidVersion in that order. If any is absent, it throws NullPointerException naming the
 * first missing resource. Unlike the other bindings here, these ids use camel case, matching the
 * R.id names.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ListItemGridAndroidBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as RImageView, so the view with id ivCornerMarker must be that class or a subclass, or
   * the assignment in bind fails.
   */
  @NonNull
  public final RImageView cornerMarker;

  @NonNull
  public final RConstraintLayout localContainer;

  @NonNull
  public final AppCompatTextView androidVersionText;

  /**
   * The arguments are stored in the order of their lookups in bind. No argument is checked for
   * null here; bind guarantees non-null values before calling.
   */
  public ListItemGridAndroidBinding(@NonNull FrameLayout rootView,
      @NonNull RImageView ivCornerMarker, @NonNull RConstraintLayout rclLocalContainer,
      @NonNull AppCompatTextView tvAndroidVersion) {
    this.rootView = rootView;
    this.cornerMarker = ivCornerMarker;
    this.localContainer = rclLocalContainer;
    this.androidVersionText = tvAndroidVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGridAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGridAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; the view is attached explicitly
    // below.
    View root = inflater.inflate(R.layout.list_item_grid_android, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGridAndroidBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first. A break therefore reports the view that failed; for
    // example, a missing tvAndroidVersion is named even though the two earlier lookups succeeded.
    missingId: {
      id = R.id.ivCornerMarker;
      RImageView ivCornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMarker == null) {
        break missingId;
      }

      id = R.id.rclLocalContainer;
      RConstraintLayout rclLocalContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclLocalContainer == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      // The FrameLayout cast is made only after all three children are found. A root of another
      // type fails here with ClassCastException.
      return new ListItemGridAndroidBinding((FrameLayout) rootView, ivCornerMarker,
          rclLocalContainer, tvAndroidVersion);
    }
    // The numeric id becomes a package:type/entry resource name. getResourceName throws if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
