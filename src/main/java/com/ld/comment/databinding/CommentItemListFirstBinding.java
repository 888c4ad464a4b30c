/*
 * Base binding for the comment_item_list_first layout. It exposes that layout's views, including a
 * nested NoScrollRecyclerView reply list, and holds the FirstLevelBean variable. Subclasses
 * implement setFirstComment. Each inflate and bind overload goes through ViewDataBinding with this
 * layout id, using the default component when none is given. The mapper then builds the concrete
 * class after checking the root's tag.
 */
package com.ld.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.comment.FirstLevelBean;
import com.ld.comment.R;
import com.ruffian.library.widget.RImageView;

import me.kang.engine.view.NoScrollRecyclerView;

public abstract class CommentItemListFirstBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final RImageView avatar;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView replyIcon;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final RImageView image;

  @NonNull
  public final NoScrollRecyclerView replyList;

  @NonNull
  public final AppCompatTextView replyCount;

  @Bindable
  public FirstLevelBean mFirstComment;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the views are
   * stored exactly as given.
   */
  public CommentItemListFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView userName, RImageView avatar, AppCompatTextView time,
      AppCompatTextView content, AppCompatImageView likeIcon, AppCompatImageView replyIcon,
      AppCompatTextView likeCount, AppCompatImageView moreIcon, RImageView image,
      NoScrollRecyclerView replyList, AppCompatTextView replyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.avatar = avatar;
    this.time = time;
    this.content = content;
    this.likeIcon = likeIcon;
    this.replyIcon = replyIcon;
    this.likeCount = likeCount;
    this.moreIcon = moreIcon;
    this.image = image;
    this.replyList = replyList;
    this.replyCount = replyCount;
  }

  public abstract void setFirstComment(@Nullable FirstLevelBean firstComment);

  @Nullable
  public FirstLevelBean getFirstComment() {
    return mFirstComment;
  }

  @NonNull
  public static CommentItemListFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return CommentItemListFirstBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent lets LayoutInflater take layout params from it even when attachToParent is
   * false.
   */
  @NonNull
  public static CommentItemListFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return CommentItemListFirstBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentItemListFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommentItemListFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_item_list_first, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommentItemListFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CommentItemListFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_item_list_first, null, false, component);
  }

  /**
   * The view must be a root inflated from comment_item_list_first. The mapper throws
   * IllegalArgumentException if its tag is not "layout/comment_item_list_first_0", and
   * RuntimeException if it has no tag.
   */
  public static CommentItemListFirstBinding bind(@NonNull View view) {
    return CommentItemListFirstBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentItemListFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommentItemListFirstBinding)ViewDataBinding.bind(component, view, R.layout.comment_item_list_first);
  }
}
