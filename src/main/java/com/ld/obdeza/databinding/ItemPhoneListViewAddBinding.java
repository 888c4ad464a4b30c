/*
 * Binds the item_phone_list_view_add layout, whose root is a RelativeLayout, to typed fields for a
 * checkbox, an image, a styled text area and two text views. The inflate overloads create the tree
 * and delegate to bind, which checks each child in order and throws at the first missing id. Every
 * field is final and non-null once a binding is returned, so callers can use them without null
 * checks.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ItemPhoneListViewAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final RTextView rtvAddGroupArea;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTime;

  public ItemPhoneListViewAddBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbButton,
      @NonNull AppCompatImageView ivPhone, @NonNull RTextView rtvAddGroupArea,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.ivPhone = ivPhone;
    this.rtvAddGroupArea = rtvAddGroupArea;
    this.tvNote = tvNote;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListViewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by hand, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_phone_list_view_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListViewAddBinding bind(@NonNull View rootView) {
    int id;
    // cb_button is checked first, then iv_phone, rtv_add_group_area, tv_note and tv_time. If
    // cb_button and tv_time are both absent, the message names cb_button.
    missingId: {
      id = R.id.cb_button;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rtv_add_group_area;
      RTextView rtvAddGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvAddGroupArea == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new ItemPhoneListViewAddBinding((RelativeLayout) rootView, cbButton, ivPhone,
          rtvAddGroupArea, tvNote, tvTime);
    }
    // The numeric id from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
