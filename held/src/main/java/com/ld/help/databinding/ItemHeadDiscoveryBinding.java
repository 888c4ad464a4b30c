/*
 * Wraps the item_head_discovery layout: an RFrameLayout holding an RImageView icon, an
 * AppCompatImageView flag and an AppCompatTextView name. Both inflate overloads inflate the layout
 * and pass the result to bind. bind looks up each required child and builds the binding, or throws
 * a NullPointerException naming the first child it could not find.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

public final class ItemHeadDiscoveryBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RImageView iconIv;

  @NonNull
  public final AppCompatImageView ivIsNew;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Same object as rootView, exposed again under its own name; bind fills both from the one root
   * view.
   */
  @NonNull
  public final RFrameLayout root;

  public ItemHeadDiscoveryBinding(@NonNull RFrameLayout rootView, @NonNull RImageView iconIv,
      @NonNull AppCompatImageView ivIsNew, @NonNull AppCompatTextView nameTv,
      @NonNull RFrameLayout root) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.ivIsNew = ivIsNew;
    this.nameTv = nameTv;
    this.root = root;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below means parent only supplies layout params; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_head_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing. Lookups run icon, flag, name, and the first absent one is the one reported.
    missingId: {
      id = R.id.icon_iv;
      RImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv_is_new;
      AppCompatImageView ivIsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivIsNew == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      RFrameLayout root = (RFrameLayout) rootView;

      return new ItemHeadDiscoveryBinding((RFrameLayout) rootView, iconIv, ivIsNew, nameTv, root);
    }
    // Reached only through a break; getResourceName turns the failing numeric id back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
