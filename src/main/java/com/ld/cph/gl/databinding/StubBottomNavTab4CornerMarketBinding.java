/*
 * Binds the stub_bottom_nav_tab4_corner_market layout, whose root is a single RView. The binding
 * exposes that view twice, as rootView for getRoot and as rootAlias, and bind performs no lookups
 * below the root.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RView;

public final class StubBottomNavTab4CornerMarketBinding implements ViewBinding {
  @NonNull
  public final RView rootView;

  /**
   * Refers to the same object as rootView when built through bind; the constructor alone does not
   * enforce this.
   */
  @NonNull
  public final RView rootAlias;

  public StubBottomNavTab4CornerMarketBinding(@NonNull RView rootView, @NonNull RView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubBottomNavTab4CornerMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubBottomNavTab4CornerMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent must be non-null if attachToParent is true, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.stub_bottom_nav_tab4_corner_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubBottomNavTab4CornerMarketBinding bind(@NonNull View rootView) {
    // Rejects a null root early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once and passed as both constructor arguments, so rootView and rootAlias are one
    // instance; a root of any other type throws ClassCastException.
    RView rootAlias = (RView) rootView;

    return new StubBottomNavTab4CornerMarketBinding(rootAlias, rootAlias);
  }
}
