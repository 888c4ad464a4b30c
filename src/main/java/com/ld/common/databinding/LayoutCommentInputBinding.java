/*
 * View binding for the layout_comment_input layout. It holds the RelativeLayout root, the comment
 * EditText, an icon, and the root again as commentaryContainer. inflate inflates without
 * attaching, adds the root to the parent itself when asked, and then calls bind. bind finds
 * et_commentary and iv_ico in that order. If one is absent it throws NullPointerException naming
 * the first missing resource; otherwise it casts the root for both root fields.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;

public final class LayoutCommentInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText commentaryInput;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Always the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final RelativeLayout commentaryContainer;

  public LayoutCommentInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCommentary, @NonNull AppCompatImageView ivIco,
      @NonNull RelativeLayout rlCommentary) {
    this.rootView = rootView;
    this.commentaryInput = etCommentary;
    this.icon = ivIco;
    this.commentaryContainer = rlCommentary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_input, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_commentary is checked first, so when both children are absent the message names
      // et_commentary.
      id = R.id.et_commentary;
      EditText etCommentary = ViewBindings.findChildViewById(rootView, id);
      if (etCommentary == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      AppCompatImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      // No lookup is done for this field. A root that is not a RelativeLayout fails here with
      // ClassCastException, and only after both children were found.
      RelativeLayout rlCommentary = (RelativeLayout) rootView;

      return new LayoutCommentInputBinding((RelativeLayout) rootView, etCommentary, ivIco,
          rlCommentary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
