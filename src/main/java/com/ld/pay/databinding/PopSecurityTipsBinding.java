/*
 * Binds the pop_security_tips layout to typed fields. These are close and warning icons, title and
 * content texts, left and right texts, and a view under the id view_btn_line. Either inflate
 * overload creates the view tree and routes it through bind, which requires all seven children and
 * a ConstraintLayout root. A caller that inflated the layout itself can call bind directly.
 */
package com.ld.pay.databinding;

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

import com.ld.pay.R;

public final class PopSecurityTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView warningIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so the layout may declare view_btn_line on any widget without failing the
   * cast.
   */
  @NonNull
  public final View buttonLine;

  public PopSecurityTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView warningIcon,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView titleText,
      @NonNull View buttonLine) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.warningIcon = warningIcon;
    this.contentText = contentText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.buttonLine = buttonLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSecurityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSecurityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by addView afterwards, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_security_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSecurityTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The seven lookups run in a fixed order, with id set just before each one. For example, if
    // tv_warning_left_text is absent, the break happens with id holding it; the icons and content
    // text found earlier are dropped, and the message names the left text.
    missingId: {
      id = R.id.iv_warning_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.tv_warning_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_warning_left_text;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_warning_right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_btn_line;
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PopSecurityTipsBinding((ConstraintLayout) rootView, closeIcon, warningIcon,
          contentText, leftText, rightText, titleText, buttonLine);
    }
    // getResourceName maps the id left by the break to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
