/*
 * Binds the item_list_style layout, whose root is a FrameLayout, to typed fields for its content
 * container and its image view. The inflate overloads create the view tree and delegate to bind.
 * bind checks both children and throws, naming the first id it cannot find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemListStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RLinearLayout contentRl;

  @NonNull
  public final AppCompatImageView listStyleIv;

  public ItemListStyleBinding(@NonNull FrameLayout rootView, @NonNull RLinearLayout contentRl,
      @NonNull AppCompatImageView listStyleIv) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.listStyleIv = listStyleIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params, and
    // attachToParent then adds the view manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListStyleBinding bind(@NonNull View rootView) {
    int id;
    // content_rl is checked first, so if both views are missing the message names content_rl, not
    // list_style_iv.
    missingId: {
      id = R.id.content_rl;
      RLinearLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.list_style_iv;
      AppCompatImageView listStyleIv = ViewBindings.findChildViewById(rootView, id);
      if (listStyleIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ItemListStyleBinding((FrameLayout) rootView, contentRl, listStyleIv);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
