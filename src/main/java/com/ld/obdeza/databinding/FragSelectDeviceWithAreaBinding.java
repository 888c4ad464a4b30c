/*
 * Binds the frag_select_device_with_area layout: a FrameLayout root holding a Lottie animation
 * view, an RFrameLayout container and a RecyclerView. inflate builds the tree and passes its root
 * to bind. bind resolves the three children by id in order and throws with the resource name of
 * the first one it cannot find. If all three are found, it builds the instance that getRoot
 * exposes.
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
import com.ruffian.library.widget.RFrameLayout;

public final class FragSelectDeviceWithAreaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lavLottie;

  /**
   * Found under the id rfl_select_lottie_container, so the field name and the id differ.
   */
  @NonNull
  public final RFrameLayout selectLottieContainer;

  /**
   * Found under the id rv_select_list. Error messages use the id name, not this field name.
   */
  @NonNull
  public final RecyclerView selectList;

  public FragSelectDeviceWithAreaBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lavLottie, @NonNull RFrameLayout selectLottieContainer,
      @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.lavLottie = lavLottie;
    this.selectLottieContainer = selectLottieContainer;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSelectDeviceWithAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSelectDeviceWithAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The explicit addView below does any attaching
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.frag_select_device_with_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSelectDeviceWithAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every lookup, so after a break it names the first absent view; the
    // later views are not looked up.
    missingId: {
      id = R.id.lav_lottie;
      LottieAnimationView lavLottie = ViewBindings.findChildViewById(rootView, id);
      if (lavLottie == null) {
        break missingId;
      }

      id = R.id.rfl_select_lottie_container;
      RFrameLayout selectLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectLottieContainer == null) {
        break missingId;
      }

      id = R.id.rv_select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other type throws ClassCastException.
      return new FragSelectDeviceWithAreaBinding((FrameLayout) rootView, lavLottie,
          selectLottieContainer, selectList);
    }
    // Only reached through a break. The message uses the resource name of id, such as the rfl_ or
    // rv_ name, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
