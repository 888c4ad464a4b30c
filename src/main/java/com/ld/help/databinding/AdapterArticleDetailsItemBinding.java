/*
 * Binds the adapter_article_details_item layout to an RLinearLayout root plus four required
 * children: an RImageView cover, two RTextView counters and a title text view. inflate builds the
 * view tree and passes it to bind, which resolves the children in field order. bind either returns
 * a binding with every field filled or throws naming the first absent id, so callers can set
 * content through the fields without null checks.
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
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterArticleDetailsItemBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RImageView cover;

  @NonNull
  public final RTextView tvArticleCommentCount;

  @NonNull
  public final RTextView tvReadNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AdapterArticleDetailsItemBinding(@NonNull RLinearLayout rootView,
      @NonNull RImageView cover, @NonNull RTextView tvArticleCommentCount,
      @NonNull RTextView tvReadNumber, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.tvArticleCommentCount = tvArticleCommentCount;
    this.tvReadNumber = tvReadNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater derive layout params from it, while attachToRoot
    // false keeps the item itself as the return value; attaching happens only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_article_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id just searched; falling through to the return means all four children were
    // found.
    missingId: {
      id = R.id.cover;
      RImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_article_comment_count;
      RTextView tvArticleCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_read_number;
      RTextView tvReadNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an RLinearLayout, otherwise
      // ClassCastException.
      return new AdapterArticleDetailsItemBinding((RLinearLayout) rootView, cover,
          tvArticleCommentCount, tvReadNumber, tvTitle);
    }
    // For a layout missing tv_read_number, id still holds that view's id here, so the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
