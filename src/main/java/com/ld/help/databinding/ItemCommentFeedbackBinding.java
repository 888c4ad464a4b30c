/*
 * Wraps the item_comment_feedback layout, an RFrameLayout root holding one AppCompatTextView. The
 * inflate overloads inflate it and hand the root to bind, which returns a binding or throws naming
 * the text view's id when that child is absent.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemCommentFeedbackBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final RFrameLayout frameLayout2;

  @NonNull
  public final AppCompatTextView itemFeedbackText;

  public ItemCommentFeedbackBinding(@NonNull RFrameLayout rootView,
      @NonNull RFrameLayout frameLayout2, @NonNull AppCompatTextView itemFeedbackText) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.itemFeedbackText = itemFeedbackText;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is done by the addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame needs no lookup because it is the root itself, so it can never break the block;
      // a root of another type throws ClassCastException here.
      RFrameLayout frameLayout2 = (RFrameLayout) rootView;

      id = R.id.item_feedback_text;
      AppCompatTextView itemFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackText == null) {
        break missingId;
      }

      return new ItemCommentFeedbackBinding((RFrameLayout) rootView, frameLayout2, itemFeedbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
