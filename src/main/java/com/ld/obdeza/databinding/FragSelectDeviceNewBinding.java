/*
 * Binds the frag_select_device_new layout. Under a FrameLayout root it exposes a ConstraintLayout
 * container, a RecyclerView list and a Lottie animation view. inflate builds the tree and calls
 * bind. bind finds the three children in turn, stops at the first missing one and throws with its
 * resource name. If all three are found, it hands them with the root to the constructor, and
 * getRoot returns that root for callers to display.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;

public final class FragSelectDeviceNewBinding implements ViewBinding {
  /**
   * Root of the tree; the other three fields are its descendants when built through bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout fragContainer;

  @NonNull
  public final RecyclerView fragDeviceList;

  @NonNull
  public final LottieAnimationView fragLoading;

  public FragSelectDeviceNewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout fragContainer, @NonNull RecyclerView fragDeviceList,
      @NonNull LottieAnimationView fragLoading) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.fragDeviceList = fragDeviceList;
    this.fragLoading = fragLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens only through the explicit addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_select_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelectDeviceNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run container, list, then animation. Because id is set before each lookup, a break
    // carries the id of the first view not found.
    missingId: {
      id = R.id.frag_container;
      ConstraintLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.frag_device_list;
      RecyclerView fragDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (fragDeviceList == null) {
        break missingId;
      }

      id = R.id.frag_loading;
      LottieAnimationView fragLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragLoading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a FrameLayout.
      return new FragSelectDeviceNewBinding((FrameLayout) rootView, fragContainer, fragDeviceList,
          fragLoading);
    }
    // getResourceName maps the failing id to its full resource name, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
