/*
 * Wraps the view_empty layout, whose root is itself the single bound view, so bind makes no child
 * lookups and only checks and casts the root.
 */
package com.ld.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.message.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat emptyView;

  public ViewEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // This check is explicit because the parameter annotation does not stop a null from reaching
    // this method from Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView and rootView end up as the same LinearLayoutCompat; a root of any other type fails
    // the cast with a ClassCastException.
    LinearLayoutCompat emptyView = (LinearLayoutCompat) rootView;

    return new ViewEmptyBinding((LinearLayoutCompat) rootView, emptyView);
  }
}
