/*
 * Binds the frag_device_new_group layout. It exposes a RecyclerView and an included empty-state
 * layout under a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind
 * resolves both children by id, wraps the included one in ItemEmptyCommonBinding and builds the
 * instance. If either child is absent, it throws with that child's resource name.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.databinding.ItemEmptyCommonBinding;
import com.ld.obdeza.R;

public final class FragDeviceNewGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView popRvDeviceList;

  /**
   * Nested binding for the included empty-state layout, so its inner views are typed too.
   */
  @NonNull
  public final ItemEmptyCommonBinding viewEmpty;

  public FragDeviceNewGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popRvDeviceList, @NonNull ItemEmptyCommonBinding viewEmpty) {
    this.rootView = rootView;
    this.popRvDeviceList = popRvDeviceList;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent, so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view is added to parent at most once, through
    // addView below. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_device_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceNewGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break means a view is missing. Falling through to the return means
    // both were found.
    missingId: {
      id = R.id.pop_rv_device_list;
      RecyclerView popRvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (popRvDeviceList == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Only reached with a non-null view, because the check above breaks first.
      ItemEmptyCommonBinding binding_viewEmpty = ItemEmptyCommonBinding.bind(viewEmpty);

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragDeviceNewGroupBinding((ConstraintLayout) rootView, popRvDeviceList,
          binding_viewEmpty);
    }
    // id still holds the value set just before the failed lookup, so the name is that of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
