/*
 * Binds the empty_contact_service layout, a ConstraintLayout root holding a single RTextView.
 * inflate creates the tree and bind checks for that one child, so with only one lookup bind uses a
 * plain if instead of a labelled block.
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

public final class EmptyContactServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView emptyRtvContact;

  public EmptyContactServiceBinding(@NonNull ConstraintLayout rootView,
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
  public static EmptyContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens in the addView call
    // below when asked, and that call then needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContactServiceBinding bind(@NonNull View rootView) {
    int id = R.id.empty_rtv_contact;
    RTextView emptyRtvContact = ViewBindings.findChildViewById(rootView, id);
    // A missing view surfaces as a NullPointerException whose message ends with the full resource
    // name of empty_rtv_contact.
    if (emptyRtvContact == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a ConstraintLayout, or the cast throws.
    return new EmptyContactServiceBinding((ConstraintLayout) rootView, emptyRtvContact);
  }
}
