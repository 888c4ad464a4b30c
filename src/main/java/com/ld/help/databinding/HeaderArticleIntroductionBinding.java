/*
 * Wraps the header_article_introduction layout, a ConstraintLayout holding three
 * AppCompatTextViews for author, time and title. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds the three children in the order author, time, title and returns the
 * binding, or throws naming the first one absent.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;

public final class HeaderArticleIntroductionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerArticleAuthor;

  @NonNull
  public final AppCompatTextView headerArticleTime;

  @NonNull
  public final AppCompatTextView headerArticleTitle;

  public HeaderArticleIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerArticleAuthor,
      @NonNull AppCompatTextView headerArticleTime,
      @NonNull AppCompatTextView headerArticleTitle) {
    this.rootView = rootView;
    this.headerArticleAuthor = headerArticleAuthor;
    this.headerArticleTime = headerArticleTime;
    this.headerArticleTitle = headerArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderArticleIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderArticleIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps parent's layout params without letting
    // the inflater attach; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_article_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderArticleIntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared failure path below knows which view was
      // missing. For example, if only the time view is absent, id ends as R.id.header_article_time
      // and the author view found earlier is discarded.
      id = R.id.header_article_author;
      AppCompatTextView headerArticleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (headerArticleAuthor == null) {
        break missingId;
      }

      id = R.id.header_article_time;
      AppCompatTextView headerArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (headerArticleTime == null) {
        break missingId;
      }

      id = R.id.header_article_title;
      AppCompatTextView headerArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerArticleTitle == null) {
        break missingId;
      }

      return new HeaderArticleIntroductionBinding((ConstraintLayout) rootView, headerArticleAuthor,
          headerArticleTime, headerArticleTitle);
    }
    // getResourceName maps the numeric id back to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
