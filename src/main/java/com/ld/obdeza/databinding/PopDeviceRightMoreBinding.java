/*
 * Holds typed references to the root LinearLayout and four text views of the pop_device_right_more
 * layout. The inflate overloads build the tree and pass it to bind, which finds each child by id
 * in a fixed order and throws with the first missing id's name. The constructor only stores what
 * it is given.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class PopDeviceRightMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView gps;

  @NonNull
  public final AppCompatTextView newPhone;

  @NonNull
  public final AppCompatTextView restart;

  /**
   * This is a child text view found under R.id.root, not the layout root. getRoot returns
   * rootView, so code needing the top view must not use this field.
   */
  @NonNull
  public final AppCompatTextView root;

  public PopDeviceRightMoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView gps,
      @NonNull AppCompatTextView newPhone, @NonNull AppCompatTextView restart,
      @NonNull AppCompatTextView root) {
    this.rootView = rootView;
    this.gps = gps;
    this.newPhone = newPhone;
    this.restart = restart;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceRightMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceRightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and any attaching is done by addView, so bind
    // wraps the layout's own root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_device_right_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceRightMoreBinding bind(@NonNull View rootView) {
    // Each break leaves with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.gps;
      AppCompatTextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.new_phone;
      AppCompatTextView newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.restart;
      AppCompatTextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      // Only descendants of rootView are searched, so the top LinearLayout cannot satisfy this
      // lookup even if it carried the same id.
      id = R.id.root;
      AppCompatTextView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new PopDeviceRightMoreBinding((LinearLayout) rootView, gps, newPhone, restart, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
