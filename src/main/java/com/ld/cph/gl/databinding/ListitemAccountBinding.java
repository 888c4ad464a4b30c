/*
 * Binds the listitem_account layout, with an RConstraintLayout root, to the images
 * ivListitemAcmCheck, ivListitemAcmDel and ivListitemActHead, two text views and a plain View.
 * inflate creates the tree from R.layout.listitem_account and passes it to bind. bind looks up six
 * children in field order, uses the root itself as itemLayout, and throws naming the first missing
 * ID. A built instance holds only final view references.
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

public final class ListitemAccountBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivListitemAcmCheck;

  @NonNull
  public final AppCompatImageView ivListitemAcmDel;

  @NonNull
  public final AppCompatImageView ivListitemActHead;

  @NonNull
  public final RConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView tvListitemAcmUserId;

  @NonNull
  public final AppCompatTextView tvListitemAcmUsername;

  /**
   * Typed only as View, so any view class at v_listitem_acm_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vListitemAcmLine;

  public ListitemAccountBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivListitemAcmCheck,
      @NonNull AppCompatImageView ivListitemAcmDel,
      @NonNull AppCompatImageView ivListitemActHead,
      @NonNull RConstraintLayout itemLayout, @NonNull AppCompatTextView tvListitemAcmUserId,
      @NonNull AppCompatTextView tvListitemAcmUsername, @NonNull View vListitemAcmLine) {
    this.rootView = rootView;
    this.ivListitemAcmCheck = ivListitemAcmCheck;
    this.ivListitemAcmDel = ivListitemAcmDel;
    this.ivListitemActHead = ivListitemActHead;
    this.itemLayout = itemLayout;
    this.tvListitemAcmUserId = tvListitemAcmUserId;
    this.tvListitemAcmUsername = tvListitemAcmUsername;
    this.vListitemAcmLine = vListitemAcmLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the item root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.listitem_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss: if iv_listitem_acm_check and iv_listitem_acm_del exist but
      // iv_listitem_act_head does not, the exception names iv_listitem_act_head and the three
      // later IDs are never checked.
      id = R.id.iv_listitem_acm_check;
      AppCompatImageView ivListitemAcmCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemAcmCheck == null) {
        break missingId;
      }

      id = R.id.iv_listitem_acm_del;
      AppCompatImageView ivListitemAcmDel = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemAcmDel == null) {
        break missingId;
      }

      id = R.id.iv_listitem_act_head;
      AppCompatImageView ivListitemActHead = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemActHead == null) {
        break missingId;
      }

      // The root doubles as itemLayout; this step sits between lookups but does not touch id, so a
      // later failure still reports the ID assigned just before it.
      RConstraintLayout itemLayout = (RConstraintLayout) rootView;

      id = R.id.tv_listitem_acm_user_id;
      AppCompatTextView tvListitemAcmUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAcmUserId == null) {
        break missingId;
      }

      id = R.id.tv_listitem_acm_username;
      AppCompatTextView tvListitemAcmUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAcmUsername == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all six child IDs were found.
      id = R.id.v_listitem_acm_line;
      View vListitemAcmLine = ViewBindings.findChildViewById(rootView, id);
      if (vListitemAcmLine == null) {
        break missingId;
      }

      // rootView and itemLayout are the same object; a root that is not an RConstraintLayout would
      // already have thrown ClassCastException at the itemLayout cast.
      return new ListitemAccountBinding((RConstraintLayout) rootView, ivListitemAcmCheck,
          ivListitemAcmDel, ivListitemActHead, itemLayout, tvListitemAcmUserId,
          tvListitemAcmUsername, vListitemAcmLine);
    }
    // Reached only through a break, so id names the first view bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
