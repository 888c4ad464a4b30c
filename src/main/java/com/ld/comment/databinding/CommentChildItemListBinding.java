/*
 * Base binding for the comment_child_item_list layout, exposing its reply text view and offering
 * inflate and bind entry points. Each overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. When the caller gives no component, the default one
 * from DataBindingUtil is used. The concrete object comes from the mapper's getDataBinder, which
 * checks the root's tag.
 */
package com.ld.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.comment.R;

public abstract class CommentChildItemListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView commentReplyContent;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * CommentChildItemListBindingImpl passes 0.
   */
  public CommentChildItemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView commentReplyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentReplyContent = commentReplyContent;
  }

  @NonNull
  public static CommentChildItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return CommentChildItemListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent lets LayoutInflater take layout params from it even when attachToParent is
   * false.
   */
  @NonNull
  public static CommentChildItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return CommentChildItemListBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentChildItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommentChildItemListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_child_item_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommentChildItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CommentChildItemListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_child_item_list, null, false, component);
  }

  /**
   * The view must be the root of comment_child_item_list and carry the tag the mapper expects,
   * otherwise getDataBinder throws.
   */
  public static CommentChildItemListBinding bind(@NonNull View view) {
    return CommentChildItemListBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentChildItemListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommentChildItemListBinding)ViewDataBinding.bind(component, view, R.layout.comment_child_item_list);
  }
}
