/*
 * Binds the view_announcement layout, an RConstraintLayout root with a close icon, a check text
 * view, title and content text views and a title divider line, to final typed fields. inflate
 * produces the root and passes it to bind. bind looks up the five child IDs in order, reuses the
 * root itself as contentLayout, and either builds the holder or throws naming the first absent ID.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ViewAnnouncementBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Always the same object as rootView, because bind fills it from the root instead of looking up
   * a child.
   */
  @NonNull
  public final RConstraintLayout contentLayout;

  @NonNull
  public final RTextView check;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View titleLine;

  /**
   * Stores the arguments unchecked; when built by bind, contentLayout and rootView are one view.
   */
  public ViewAnnouncementBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RConstraintLayout contentLayout,
      @NonNull RTextView check, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView title, @NonNull View titleLine) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.check = check;
    this.content = content;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the announcement root as the returned view, so bind searches and
    // casts the right tree.
    View root = inflater.inflate(R.layout.view_announcement, parent, false);
    // With attachToParent true the parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close icon is looked up first, so a missing close icon is reported even if the root
      // has the wrong class.
      id = R.id.iv_notice_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root layout is also exposed as the content layout.
      RConstraintLayout contentLayout = (RConstraintLayout) rootView;

      // The root cast just above runs before this lookup, so a root that is not an
      // RConstraintLayout throws ClassCastException here even when the remaining children exist.
      id = R.id.rtv_check;
      RTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Reached once the five child lookups succeed; rootView and contentLayout receive the same
      // cast root.
      return new ViewAnnouncementBinding((RConstraintLayout) rootView, closeIcon, contentLayout,
          check, content, title, titleLine);
    }
    // id still holds the failing lookup's ID, and its resource name becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
