/*
 * Binds the listitem_notice layout, whose root is a ConstraintLayout, to two image and two text
 * children. inflate creates the tree and passes it to bind, which looks the four children up in a
 * fixed order. bind throws, naming the first ID it cannot find, so a returned binding holds every
 * view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ListitemNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoticeIcon;

  @NonNull
  public final AppCompatImageView ivNoticeMore;

  @NonNull
  public final AppCompatTextView tvNoticeContent;

  @NonNull
  public final AppCompatTextView tvNoticeText;

  /**
   * Stores the views without checking them. bind is what ensures they are non-null.
   */
  public ListitemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoticeIcon, @NonNull AppCompatImageView ivNoticeMore,
      @NonNull AppCompatTextView tvNoticeContent, @NonNull AppCompatTextView tvNoticeText) {
    this.rootView = rootView;
    this.ivNoticeIcon = ivNoticeIcon;
    this.ivNoticeMore = ivNoticeMore;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeText = tvNoticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually only when asked. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.listitem_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNoticeBinding bind(@NonNull View rootView) {
    // Always the ID of the most recent lookup, which the failure path turns into a resource name.
    int id;
    missingId: {
      id = R.id.iv_notice_icon;
      AppCompatImageView ivNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice_more;
      AppCompatImageView ivNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeMore == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      AppCompatTextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_text;
      AppCompatTextView tvNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeText == null) {
        break missingId;
      }

      // Reached only when all four children were found. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new ListitemNoticeBinding((ConstraintLayout) rootView, ivNoticeIcon, ivNoticeMore,
          tvNoticeContent, tvNoticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
