/*
 * Holds direct references to the four text views of the item_popup_definition layout, whose root
 * is an RLinearLayout. Both inflate methods end in bind, and callers with an already inflated view
 * can call bind directly. bind looks up each child by id in a fixed order: tv_240, tv_360, tv_540,
 * then tv_720. It builds the holder only when all four are found, and otherwise throws with the
 * resource name of the first id that was not found.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemPopupDefinitionBinding implements ViewBinding {

  /**
   * The layout's root view, and the same instance that getRoot returns; the four text views are
   * looked up beneath it.
   */
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView text240;

  @NonNull
  public final AppCompatTextView text360;

  @NonNull
  public final AppCompatTextView text540;

  @NonNull
  public final AppCompatTextView text720;

  public ItemPopupDefinitionBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView text240, @NonNull AppCompatTextView text360,
      @NonNull AppCompatTextView text540, @NonNull AppCompatTextView text720) {
    this.rootView = rootView;
    this.text240 = text240;
    this.text360 = text360;
    this.text540 = text540;
    this.text720 = text720;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while still returning the layout's own root; attaching is done separately below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_popup_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupDefinitionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_240;
      AppCompatTextView text240 = ViewBindings.findChildViewById(rootView, id);
      if (text240 == null) {
        break missingId;
      }

      id = R.id.tv_360;
      AppCompatTextView text360 = ViewBindings.findChildViewById(rootView, id);
      if (text360 == null) {
        break missingId;
      }

      id = R.id.tv_540;
      AppCompatTextView text540 = ViewBindings.findChildViewById(rootView, id);
      if (text540 == null) {
        break missingId;
      }

      id = R.id.tv_720;
      AppCompatTextView text720 = ViewBindings.findChildViewById(rootView, id);
      if (text720 == null) {
        break missingId;
      }

      // The cast requires the view passed in to be an RLinearLayout; any other root type throws
      // ClassCastException here, after all four lookups succeeded.
      return new ItemPopupDefinitionBinding((RLinearLayout) rootView, text240, text360, text540,
          text720);
    }
    // id still holds the last id tried, so the message names the view that was missing; for
    // example, a break at tv_360 reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
