/*
 * Inflates pop_stream_ping, a FrameLayout root holding one RTextView, and exposes both as fields.
 * bind finds the text view by id and, if it is absent, throws NullPointerException carrying the
 * id's resource name; both inflate overloads route through bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopStreamPingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView popStreamPing;

  public PopStreamPingBinding(@NonNull FrameLayout rootView, @NonNull RTextView popStreamPing) {
    this.rootView = rootView;
    this.popStreamPing = popStreamPing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStreamPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStreamPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind receives the FrameLayout root itself; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_stream_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStreamPingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their descendants, so the root
      // carrying this id would not satisfy the lookup.
      id = R.id.pop_stream_ping;
      RTextView popStreamPing = ViewBindings.findChildViewById(rootView, id);
      if (popStreamPing == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing text view is reported before a
      // wrong root class would be.
      return new PopStreamPingBinding((FrameLayout) rootView, popStreamPing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
