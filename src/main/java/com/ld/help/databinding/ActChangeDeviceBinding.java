/*
 * Gives typed access to the act_change_device layout: a ConstraintLayout root holding a top bar, a
 * device RecyclerView, a bottom LinearLayout and an RTextView button. inflate builds the tree and
 * hands it to bind. bind looks up the four children by id and builds the binding only once every
 * one is found; otherwise it throws with the missing id's resource name.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;
import com.ruffian.library.widget.RTextView;

public final class ActChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnImmediatelyChange;

  @NonNull
  public final LinearLayout changeBottomContainer;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TopBarLayout topBar;

  public ActChangeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnImmediatelyChange, @NonNull LinearLayout changeBottomContainer,
      @NonNull RecyclerView rvDevice, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.btnImmediatelyChange = btnImmediatelyChange;
    this.changeBottomContainer = changeBottomContainer;
    this.rvDevice = rvDevice;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no container, so it has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params for the root, while false leaves
    // attaching to the explicit addView step.
    View root = inflater.inflate(R.layout.act_change_device, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeDeviceBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The four lookups run in order; the first one that returns null skips the rest and jumps to
    // the throw after the block.
    missingId: {
      id = R.id.btn_immediately_change;
      RTextView btnImmediatelyChange = ViewBindings.findChildViewById(rootView, id);
      if (btnImmediatelyChange == null) {
        break missingId;
      }

      id = R.id.change_bottom_container;
      LinearLayout changeBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeBottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActChangeDeviceBinding((ConstraintLayout) rootView, btnImmediatelyChange,
          changeBottomContainer, rvDevice, topBar);
    }
    // The id left over from the failed lookup is resolved to a name such as package:id/rv_device
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
