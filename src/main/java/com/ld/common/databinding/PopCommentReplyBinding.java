/*
 * Binds the pop_comment_reply layout, a ConstraintLayout holding an REditText for the comment and
 * an RTextView used as the post button. The inflate methods create the tree and pass it to bind.
 * bind looks up both views and wraps them, or throws naming the first one absent.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class PopCommentReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final REditText commentEdit;

  @NonNull
  public final RTextView postButton;

  public PopCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText popCommEdit, @NonNull RTextView postCommentBtn) {
    this.root = rootView;
    this.commentEdit = popCommEdit;
    this.postButton = postCommentBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root and supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only shapes the root's
    // LayoutParams. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pop_comm_edit;
      REditText popCommEdit = ViewBindings.findChildViewById(rootView, id);
      if (popCommEdit == null) {
        break missingId;
      }

      id = R.id.post_comment_btn;
      RTextView postCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (postCommentBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException instead of the missing-view exception.
      return new PopCommentReplyBinding((ConstraintLayout) rootView, popCommEdit, postCommentBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
