/*
 * Gives typed access to the popup_login_failed layout: a FrameLayout root holding one RTextView
 * for the contact action. inflate loads the layout and passes its root to bind, which finds the
 * single required child or throws a NullPointerException naming its resource ID.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RTextView;

public final class PopupLoginFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RTextView tvContactUs;

  public PopupLoginFailedBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView tvContactUs) {
    this.rootView = rootView;
    this.tvContactUs = tvContactUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the result is the layout root, not the
    // parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_login_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginFailedBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.tv_contact_us;
      RTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      // Reached only when tv_contact_us was found; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new PopupLoginFailedBinding((FrameLayout) rootView, tvContactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
