/*
 * Wraps the item_official layout and keeps direct references to its seven child views and its
 * RConstraintLayout root, so callers do not repeat lookups. Both inflate overloads lead into bind.
 * bind finds each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The fields are final and set once in the constructor, so a binding
 * always refers to the views of one inflated root.
 */
package com.ld.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.message.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class ItemOfficialBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView msgArrow;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatImageView msgIcon;

  @NonNull
  public final AppCompatTextView msgTime;

  @NonNull
  public final AppCompatTextView msgTitle;

  @NonNull
  public final RView unreadFlag;

  @NonNull
  public final View itemLine;

  /**
   * The parameter order differs from the field order: it follows the order in which bind looks the
   * views up, so positional calls must match this signature, not the field list.
   */
  public ItemOfficialBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView msgTime, @NonNull AppCompatTextView msgTitle,
      @NonNull AppCompatImageView msgArrow, @NonNull AppCompatImageView msgIcon,
      @NonNull RView unreadFlag, @NonNull AppCompatTextView msgContent, @NonNull View itemLine) {
    this.rootView = rootView;
    this.msgTime = msgTime;
    this.msgTitle = msgTitle;
    this.msgArrow = msgArrow;
    this.msgIcon = msgIcon;
    this.unreadFlag = unreadFlag;
    this.msgContent = msgContent;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The attaching is done by hand below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.atv_msg_time;
      AppCompatTextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.atv_msg_title;
      AppCompatTextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.iv_msg_arrow;
      AppCompatImageView msgArrow = ViewBindings.findChildViewById(rootView, id);
      if (msgArrow == null) {
        break missingId;
      }

      id = R.id.iv_msg_icon;
      AppCompatImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_unread_flag;
      RView unreadFlag = ViewBindings.findChildViewById(rootView, id);
      if (unreadFlag == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an RConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemOfficialBinding((RConstraintLayout) rootView, msgTime, msgTitle, msgArrow,
          msgIcon, unreadFlag, msgContent, itemLine);
    }
    // id still holds the lookup that failed. For example, if iv_msg_icon is absent, the first
    // three lookups pass, id equals R.id.iv_msg_icon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
