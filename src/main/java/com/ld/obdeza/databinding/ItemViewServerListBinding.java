/*
 * Gives typed access to the children of the item_view_server_list layout, whose root is a
 * ConstraintLayout. inflate creates the view tree, optionally adds it to a parent, and passes it
 * to bind. bind resolves six children in a fixed order and builds the holder only if each is
 * found. The order decides which error is reported: if the location text exists but
 * guideline_horizontal does not, guideline_horizontal is the ID named in the NullPointerException.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemViewServerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvServerLocation;

  /**
   * Guidelines are looked up like the visible children, so removing one from the layout makes bind
   * fail even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final RConstraintLayout rclServerContainer;

  @NonNull
  public final RTextView rtvPing;

  @NonNull
  public final View viewStub;

  public ItemViewServerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvServerLocation, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull RConstraintLayout rclServerContainer,
      @NonNull RTextView rtvPing, @NonNull View viewStub) {
    this.rootView = rootView;
    this.atvServerLocation = atvServerLocation;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.rclServerContainer = rclServerContainer;
    this.rtvPing = rtvPing;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. With false, the
   * returned view is detached and the caller must place it.
   */
  @NonNull
  public static ItemViewServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewServerListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.atv_server_location;
      AppCompatTextView atvServerLocation = ViewBindings.findChildViewById(rootView, id);
      if (atvServerLocation == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.rcl_server_container;
      RConstraintLayout rclServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclServerContainer == null) {
        break missingId;
      }

      id = R.id.rtv_ping;
      RTextView rtvPing = ViewBindings.findChildViewById(rootView, id);
      if (rtvPing == null) {
        break missingId;
      }

      id = R.id.view_stub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // This cast is the only type check on the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all six children have been found.
      return new ItemViewServerListBinding((ConstraintLayout) rootView, atvServerLocation,
          guidelineHorizontal, guidelineVertical, rclServerContainer, rtvPing, viewStub);
    }
    // getResourceName returns the package:type/entry form, so for a missing ping view the message
    // ends in id/rtv_ping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
