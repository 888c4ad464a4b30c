/*
 * Wraps the text_view_badge layout, whose root RTextView is the only view held. bind just checks
 * the root for null and casts it, and inflate adds the view to the parent only on request.
 */
package com.ld.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.message.R;
import com.ruffian.library.widget.RTextView;

public final class TextViewBadgeBinding implements ViewBinding {
  @NonNull
  public final RTextView rootView;

  public TextViewBadgeBinding(@NonNull RTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the view; attachToParent set to true then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_view_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an RTextView fails this cast with a ClassCastException.
    return new TextViewBadgeBinding((RTextView) rootView);
  }
}
