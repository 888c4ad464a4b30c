/*
 * View binding for the comment_header layout, holding the root LinearLayoutCompat and six child
 * views found by id. inflate builds the layout detached, optionally adds it to parent, and hands
 * the root to bind. bind looks each view up in turn and constructs the binding only when all six
 * are present.
 */
package com.ld.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.comment.R;

public final class CommentHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final AppCompatTextView commentHeaderText;

  @NonNull
  public final FrameLayout commentNatContainer;

  @NonNull
  public final FrameLayout headerLoadContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatTextView loadingText;

  public CommentHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView commentCount, @NonNull AppCompatTextView commentHeaderText,
      @NonNull FrameLayout commentNatContainer, @NonNull FrameLayout headerLoadContainer,
      @NonNull ProgressBar loadingProgress, @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentHeaderText = commentHeaderText;
    this.commentNatContainer = commentNatContainer;
    this.headerLoadContainer = headerLoadContainer;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always receives the layout's own root, not
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was missing.
    int id;
    // Labeled block: any missing view breaks out to the error path below, skipping the
    // constructor. Example: if loading_progress is absent, id is R.id.loading_progress and the
    // exception message ends with that id's resource name.
    missingId: {
      id = R.id.comment_count;
      AppCompatTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_header_text;
      AppCompatTextView commentHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderText == null) {
        break missingId;
      }

      id = R.id.comment_nat_container;
      FrameLayout commentNatContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentNatContainer == null) {
        break missingId;
      }

      id = R.id.header_load_container;
      FrameLayout headerLoadContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerLoadContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new CommentHeaderBinding((LinearLayoutCompat) rootView, commentCount, commentHeaderText,
          commentNatContainer, headerLoadContainer, loadingProgress, loadingText);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
