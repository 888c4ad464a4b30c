/*
 * Binds the frag_select_device_with_tab layout, exposing a RecyclerView and a Lottie animation
 * view under a FrameLayout root. inflate creates the tree and calls bind. bind looks up both
 * children by id and builds the instance, or throws with the resource name of the first child it
 * cannot find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;

public final class FragSelectDeviceWithTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind finds the other two fields as descendants of this view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragYunDeviceList;

  @NonNull
  public final LottieAnimationView fragYunDeviceLottie;

  public FragSelectDeviceWithTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragYunDeviceList, @NonNull LottieAnimationView fragYunDeviceLottie) {
    this.rootView = rootView;
    this.fragYunDeviceList = fragYunDeviceList;
    this.fragYunDeviceLottie = fragYunDeviceLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelectDeviceWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelectDeviceWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; it is added at most once, by the addView below.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_select_device_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelectDeviceWithTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The list is looked up before the animation view, so if both are missing, the list's id is
    // the one reported.
    missingId: {
      id = R.id.frag_yun_device_list;
      RecyclerView fragYunDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (fragYunDeviceList == null) {
        break missingId;
      }

      id = R.id.frag_yun_device_lottie;
      LottieAnimationView fragYunDeviceLottie = ViewBindings.findChildViewById(rootView, id);
      if (fragYunDeviceLottie == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new FragSelectDeviceWithTabBinding((FrameLayout) rootView, fragYunDeviceList,
          fragYunDeviceLottie);
    }
    // id holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
