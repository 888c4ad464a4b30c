/*
 * Binds the stub_bottom_nav_tab3_corner_market layout, whose root is itself a single
 * AppCompatImageView, so the binding holds only that view. bind does no child lookups; it rejects
 * null and casts.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ld.cph.gl.R;

public final class StubBottomNavTab3CornerMarketBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public StubBottomNavTab3CornerMarketBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubBottomNavTab3CornerMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubBottomNavTab3CornerMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then optionally adds the view to parent, which must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_bottom_nav_tab3_corner_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubBottomNavTab3CornerMarketBinding bind(@NonNull View rootView) {
    // Fails at once with the message "rootView" on a null argument, instead of failing at some
    // later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout root to be an AppCompatImageView, or the cast throws ClassCastException.
    return new StubBottomNavTab3CornerMarketBinding((AppCompatImageView) rootView);
  }
}
