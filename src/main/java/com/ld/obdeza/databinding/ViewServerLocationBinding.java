/*
 * Gives typed access to the views of the view_server_location layout, whose root is an
 * RConstraintLayout holding a text view, an image view and an RTextView. The inflate overloads
 * build the layout and pass its root to bind, which resolves the three children by id and builds
 * the binding only when all are present. getRoot returns the RConstraintLayout type, so callers
 * can use that root without their own cast.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewServerLocationBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvServerLocation;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RTextView rtvPing;

  public ViewServerLocationBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView atvServerLocation, @NonNull AppCompatImageView ivArrow,
      @NonNull RTextView rtvPing) {
    this.rootView = rootView;
    this.atvServerLocation = atvServerLocation;
    this.ivArrow = ivArrow;
    this.rtvPing = rtvPing;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_server_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServerLocationBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, so a missing view can be reported by name.
    int id;
    // The lookup order is atv_server_location, iv_arrow, then rtv_ping. The first one that returns
    // null ends the block, so if only rtv_ping is missing, its resource name appears in the
    // message after both earlier views were found.
    missingId: {
      id = R.id.atv_server_location;
      AppCompatTextView atvServerLocation = ViewBindings.findChildViewById(rootView, id);
      if (atvServerLocation == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rtv_ping;
      RTextView rtvPing = ViewBindings.findChildViewById(rootView, id);
      if (rtvPing == null) {
        break missingId;
      }

      // This cast needs the layout's root to be an RConstraintLayout, matching the rootView field
      // and the return type of getRoot.
      return new ViewServerLocationBinding((RConstraintLayout) rootView, atvServerLocation, ivArrow,
          rtvPing);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
