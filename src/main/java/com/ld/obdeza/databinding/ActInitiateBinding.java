/*
 * Binds the act_initiate layout, a ConstraintLayout root with three required children, to typed
 * fields. Inflation goes through bind, which finds each child by id, throws naming the first one
 * that is absent, and otherwise builds the instance.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;

public final class ActInitiateBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind once all three children are found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final REditText phone;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvNext;

  public ActInitiateBinding(@NonNull ConstraintLayout rootView, @NonNull REditText phone,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvNext) {
    this.rootView = rootView;
    this.phone = phone;
    this.topBar = topBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInitiateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInitiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.act_initiate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInitiateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // phone is checked before top_bar and tv_next, so if all three are absent the message names
      // phone.
      id = R.id.phone;
      REditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast requires a ConstraintLayout
      // root.
      return new ActInitiateBinding((ConstraintLayout) rootView, phone, topBar, tvNext);
    }
    // Gives the exception the resource name of the missing view instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
