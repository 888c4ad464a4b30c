/*
 * Wraps one list-row layout whose root is a RelativeLayout, holding a checkbox, an image and four
 * text views as final fields that are set once and never change. Callers either call inflate,
 * which builds the row from R.layout.item_phone_list_view_add_gone and always ends in bind, or
 * pass an already inflated view straight to bind. bind finds every child by id, and the
 * constructor only stores what bind found.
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

public final class ItemPhoneListViewAddGoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Receives views that bind has already found; nothing is checked here, so the non-null
   * annotations are only a promise from the caller.
   */
  public ItemPhoneListViewAddGoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbButton, @NonNull AppCompatImageView ivPhone,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.ivPhone = ivPhone;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemPhoneListViewAddGoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListViewAddGoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params that suit the parent's type. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_phone_list_view_add_gone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListViewAddGoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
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

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The root is cast to RelativeLayout, so a view whose top is another type throws
      // ClassCastException even after all six lookups succeed.
      return new ItemPhoneListViewAddGoneBinding((RelativeLayout) rootView, cbButton, ivPhone,
          tvMore, tvName, tvNote, tvTime);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // cb_button is found but iv_phone is not, id is R.id.iv_phone and the message names that
    // resource. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
