/*
 * Binds the listitem_account_add layout, whose root is an RConstraintLayout, to an image view, a
 * text view and the root itself. bind looks up the two children by ID and throws, naming the first
 * one that is absent. The root needs no lookup and is exposed twice, as rootView and as
 * itemLayout.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ListitemAccountAddBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivListitemAcmAddIcon;

  @NonNull
  public final RConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView tvListitemAcmAddText;

  public ListitemAccountAddBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivListitemAcmAddIcon, @NonNull RConstraintLayout itemLayout,
      @NonNull AppCompatTextView tvListitemAcmAddText) {
    this.rootView = rootView;
    this.ivListitemAcmAddIcon = ivListitemAcmAddIcon;
    this.itemLayout = itemLayout;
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
      AppCompatImageView ivListitemAcmAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemAcmAddIcon == null) {
        break missingId;
      }

      // itemLayout is the root itself rather than a looked-up child, so it cannot be missing and
      // leaves id unchanged; a root of another class throws ClassCastException here.
      RConstraintLayout itemLayout = (RConstraintLayout) rootView;

      // If the text view is missing, id has moved from the icon's ID to this one, so the message
      // names tv_listitem_acm_add_text.
      id = R.id.tv_listitem_acm_add_text;
      AppCompatTextView tvListitemAcmAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAcmAddText == null) {
        break missingId;
      }

      // rootView and itemLayout receive the same object, so changes made through either affect one
      // view.
      return new ListitemAccountAddBinding((RConstraintLayout) rootView, ivListitemAcmAddIcon,
          itemLayout, tvListitemAcmAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
