/*
 * Binds the account "add" list item. Its root, an RConstraintLayout, also serves as the content
 * layout, and it holds an icon and a text view. The inflate overloads build the item and pass it
 * to bind. bind finds the two children, casts the root, and passes that same object in both layout
 * roles.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ListitemAccountAddBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivListitemAcmAddIcon;

  @NonNull
  public final TextView tvListitemAcmAddText;

  /**
   * When built by bind, contentLayout is the same object as rootView. Any change to
   * contentLayout's padding, background or children also changes getRoot().
   */
  public ListitemAccountAddBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivListitemAcmAddIcon, @NonNull RConstraintLayout contentLayout,
      @NonNull TextView tvListitemAcmAddText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivListitemAcmAddIcon = ivListitemAcmAddIcon;
    this.tvListitemAcmAddText = tvListitemAcmAddText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_account_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAccountAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_listitem_acm_add_icon;
      ImageView ivListitemAcmAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemAcmAddIcon == null) {
        break missingId;
      }

      // The root layout doubles as the content layout
      RConstraintLayout contentLayout = (RConstraintLayout) rootView;

      // The root cast just above runs only after the icon lookup succeeds. So a layout that lacks
      // the icon reports a missing ID, even if its root is not an RConstraintLayout.
      id = R.id.tv_listitem_acm_add_text;
      TextView tvListitemAcmAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAcmAddText == null) {
        break missingId;
      }

      // contentLayout is passed for both rootView and contentLayout, which makes getRoot() and
      // contentLayout one object. A cast failure above throws ClassCastException and never reaches
      // this call.
      return new ListitemAccountAddBinding(contentLayout, ivListitemAcmAddIcon, contentLayout,
          tvListitemAcmAddText);
    }
    // Only a null lookup leads here. id is whichever of the two child IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
