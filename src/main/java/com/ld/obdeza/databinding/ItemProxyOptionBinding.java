/*
 * Binds the item_proxy_option layout, whose root is an RConstraintLayout containing an icon image
 * view and a text view. inflate creates the view and passes it to bind. bind finds
 * iv_selected_icon, then tv_option_text, and throws with the resource name of the first one
 * absent. The root is exposed twice, as rootView and as optionLayout.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemProxyOptionBinding implements ViewBinding {

  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectedIcon;

  /**
   * Not a separate child: bind sets this to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RConstraintLayout optionLayout;

  @NonNull
  public final AppCompatTextView optionText;

  public ItemProxyOptionBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView selectedIcon, @NonNull RConstraintLayout optionLayout,
      @NonNull AppCompatTextView optionText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; parent only supplies layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_proxy_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyOptionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_selected_icon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The option layout is the root itself, so there is no lookup and it cannot be missing. Only
      // the icon and text ids can reach the error below. The cast throws ClassCastException if the
      // root is not an RConstraintLayout.
      RConstraintLayout optionLayout = (RConstraintLayout) rootView;

      id = R.id.tv_option_text;
      AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as optionLayout.
      return new ItemProxyOptionBinding((RConstraintLayout) rootView, selectedIcon, optionLayout,
          optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
