/*
 * Binds a permission-denied layout whose ConstraintLayout root holds one required text view. The
 * inflate overloads create the tree and then pass its root to bind, which looks up that single
 * child and fails with its resource name if it is absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PermissionManaDeniedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView emptyRtvContact;

  public PermissionManaDeniedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView emptyRtvContact) {
    this.rootView = rootView;
    this.emptyRtvContact = emptyRtvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionManaDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionManaDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding to parent happens below only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_mana_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionManaDeniedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_rtv_contact;
      // Found with the id empty_rtv_contact; this is the only lookup, so any failure names that
      // id.
      RTextView emptyRtvContact = ViewBindings.findChildViewById(rootView, id);
      if (emptyRtvContact == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before the binding is built.
      return new PermissionManaDeniedBinding((ConstraintLayout) rootView, emptyRtvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
