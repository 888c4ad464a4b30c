/*
 * Binds the act_web_article_details layout, whose root is a ConstraintLayout, to fourteen fields
 * covering a bottom bar with like and message icons and counts, a content FrameLayout, an
 * RFrameLayout, a nested scroll layout, a constraint Group, a top bar and a divider view. inflate
 * builds the tree, and bind fills every field. Twelve fields come from id lookups, and
 * clArticleHeader and rootView both refer to the root itself. The field clTextInfo is filled from
 * the article_text_bg id, so its name and id differ. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;
import com.ruffian.library.widget.RFrameLayout;

import me.kang.engine.view.QMUIContinuousNestedScrollLayout;

public final class ActWebArticleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout articleBottomContainer;

  @NonNull
  public final FrameLayout articleContentContainer;

  @NonNull
  public final AppCompatTextView articleInputHint;

  @NonNull
  public final AppCompatTextView articleLikeCount;

  @NonNull
  public final AppCompatImageView articleLikeIcon;

  @NonNull
  public final AppCompatTextView articleMsgCount;

  @NonNull
  public final AppCompatImageView articleMsgIcon;

  @NonNull
  public final ConstraintLayout clArticleHeader;

  @NonNull
  public final RFrameLayout clTextInfo;

  @NonNull
  public final QMUIContinuousNestedScrollLayout continuous;

  @NonNull
  public final Group groupBottom;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final View viewBottomLine;

  public ActWebArticleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleBottomContainer,
      @NonNull FrameLayout articleContentContainer, @NonNull AppCompatTextView articleInputHint,
      @NonNull AppCompatTextView articleLikeCount, @NonNull AppCompatImageView articleLikeIcon,
      @NonNull AppCompatTextView articleMsgCount, @NonNull AppCompatImageView articleMsgIcon,
      @NonNull ConstraintLayout clArticleHeader, @NonNull RFrameLayout clTextInfo,
      @NonNull QMUIContinuousNestedScrollLayout continuous, @NonNull Group groupBottom,
      @NonNull TopBarLayout topBar, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.articleBottomContainer = articleBottomContainer;
    this.articleContentContainer = articleContentContainer;
    this.articleInputHint = articleInputHint;
    this.articleLikeCount = articleLikeCount;
    this.articleLikeIcon = articleLikeIcon;
    this.articleMsgCount = articleMsgCount;
    this.articleMsgIcon = articleMsgIcon;
    this.clArticleHeader = clArticleHeader;
    this.clTextInfo = clTextInfo;
    this.continuous = continuous;
    this.groupBottom = groupBottom;
    this.topBar = topBar;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params; the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; the false flag defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.act_web_article_details, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebArticleDetailsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The twelve lookups run in this order, and the first null skips straight to the throw; if
    // article_like_icon and top_bar were both missing, only article_like_icon would be reported.
    missingId: {
      id = R.id.article_bottom_container;
      ConstraintLayout articleBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleBottomContainer == null) {
        break missingId;
      }

      id = R.id.article_content_container;
      FrameLayout articleContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContentContainer == null) {
        break missingId;
      }

      id = R.id.article_input_hint;
      AppCompatTextView articleInputHint = ViewBindings.findChildViewById(rootView, id);
      if (articleInputHint == null) {
        break missingId;
      }

      id = R.id.article_like_count;
      AppCompatTextView articleLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (articleLikeCount == null) {
        break missingId;
      }

      id = R.id.article_like_icon;
      AppCompatImageView articleLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleLikeIcon == null) {
        break missingId;
      }

      id = R.id.article_msg_count;
      AppCompatTextView articleMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (articleMsgCount == null) {
        break missingId;
      }

      id = R.id.article_msg_icon;
      AppCompatImageView articleMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleMsgIcon == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast and stored as clArticleHeader, so id still holds
      // article_msg_icon. A non-ConstraintLayout root throws ClassCastException at this point,
      // before the remaining lookups.
      ConstraintLayout clArticleHeader = (ConstraintLayout) rootView;

      // The id is article_text_bg while the field is clTextInfo; renaming either in the layout
      // must be matched here.
      id = R.id.article_text_bg;
      RFrameLayout clTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTextInfo == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      id = R.id.continuous;
      QMUIContinuousNestedScrollLayout continuous = ViewBindings.findChildViewById(rootView, id);
      if (continuous == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper view; it is found by id like the other children and
      // must be present for bind to succeed.
      id = R.id.group_bottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Typed as a plain View, so any view class under this id satisfies the lookup; only its
      // absence fails.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // clArticleHeader and the first argument are the same root object, passed twice under two
      // field names.
      return new ActWebArticleDetailsBinding((ConstraintLayout) rootView, articleBottomContainer,
          articleContentContainer, articleInputHint, articleLikeCount, articleLikeIcon,
          articleMsgCount, articleMsgIcon, clArticleHeader, clTextInfo, continuous, groupBottom,
          topBar, viewBottomLine);
    }
    // Turns the failed lookup's id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
