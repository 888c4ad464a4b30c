/*
 * Wraps the pop_message_detail layout, whose LinearLayout root holds a back icon, content text, an
 * image, a title and a title container. inflate builds the tree from that layout and passes it to
 * bind. bind resolves the five children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent, so a binding exists only when all five are set.
 */
package com.ld.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.message.R;

public final class PopMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * The parameter order matches both the field order and the order in which bind looks the views
   * up.
   */
  public PopMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView messageTitle, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.image = image;
    this.messageTitle = messageTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater uses parent only for layout params. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pop_back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pop_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pop_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pop_message_title;
      AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // titleContainer is looked up last, so a missing container is reported only if the four
      // views before it were all found.
      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here
      // instead of the missing-id error.
      return new PopMessageDetailBinding((LinearLayout) rootView, back, content, image, messageTitle,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
