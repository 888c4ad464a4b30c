/*
 * Wraps an inflated comment-feedback popup layout that holds two titles, two RecyclerViews and a
 * send view, and exposes each as a typed final field. Both inflate methods lead to bind, which
 * checks all five required views by id and builds the binding only when every one is present.
 * Otherwise it throws, naming the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopCommentFeedbackBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Found by R.id.pop_feedback_interested_title; each other field also drops the pop_ prefix and
   * other words of its id, so use the ids in bind when changing the layout.
   */
  @NonNull
  public final AppCompatTextView tvInterestedTitle;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final RTextView feedbackSend;

  @NonNull
  public final AppCompatTextView feedbackTitle;

  @NonNull
  public final RecyclerView interestedList;

  public PopCommentFeedbackBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView tvInterestedTitle, @NonNull RecyclerView feedbackList,
      @NonNull RTextView feedbackSend, @NonNull AppCompatTextView feedbackTitle,
      @NonNull RecyclerView interestedList) {
    this.rootView = rootView;
    this.tvInterestedTitle = tvInterestedTitle;
    this.feedbackList = feedbackList;
    this.feedbackSend = feedbackSend;
    this.feedbackTitle = feedbackTitle;
    this.interestedList = interestedList;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means parent only supplies layout params, and the returned view is this layout's
    // root, not the parent.
    View root = inflater.inflate(R.layout.pop_comment_feedback, parent, false);
    // Requesting attachment with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result breaks out of the block with id still naming
    // that view.
    missingId: {
      id = R.id.pop_feedback_interested_title;
      // Only children of rootView are searched, and a match of the wrong class throws
      // ClassCastException on assignment.
      AppCompatTextView tvInterestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestedTitle == null) {
        break missingId;
      }

      id = R.id.pop_feedback_list;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.pop_feedback_send;
      RTextView feedbackSend = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSend == null) {
        break missingId;
      }

      id = R.id.pop_feedback_title;
      AppCompatTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.pop_interested_list;
      RecyclerView interestedList = ViewBindings.findChildViewById(rootView, id);
      if (interestedList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not an RConstraintLayout.
      return new PopCommentFeedbackBinding((RConstraintLayout) rootView, tvInterestedTitle,
          feedbackList, feedbackSend, feedbackTitle, interestedList);
    }
    // For example, a missing pop_send view leaves id at R.id.pop_feedback_send, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
