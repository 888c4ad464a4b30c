/*
 * Binds the item_phone_list_simple_view layout, whose root is a LinearLayoutCompat, to typed
 * fields for an image, a RelativeLayout container and four text views. Both inflate overloads
 * create the tree and pass its root to bind. bind resolves the six children in a fixed order and
 * throws on the first one it cannot find, so a returned binding always has every field set. The
 * fields are final, so one binding stays tied to one inflated tree for its whole life.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemPhoneListSimpleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Assigns the references as given without checks, and bind is what ensures they are non-null
   * before calling here.
   */
  public ItemPhoneListSimpleViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPhone, @NonNull RelativeLayout rlList,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNote,
      @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.rlList = rlList;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching layout params, and
    // attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_list_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneListSimpleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_phone, rl_list, tv_name, tv_note, tv_state, tv_time. For example, if tv_note
    // and tv_time are both missing, id stops at R.id.tv_note and only that view is named.
    missingId: {
      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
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

      id = R.id.tv_state;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; a different root type throws
      // ClassCastException.
      return new ItemPhoneListSimpleViewBinding((LinearLayoutCompat) rootView, ivPhone, rlList,
          tvName, tvNote, tvState, tvTime);
    }
    // The id left from the failed lookup is turned into its resource name so the message points to
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
