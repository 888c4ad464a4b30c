/*
 * Connects the screen-lock password dialog layout to typed fields. inflate builds the tree from
 * dialog_screen_lock_password, and bind finds five required children by id: four text views and a
 * divider. The constructor stores them with the root. A caller then uses getRoot() as the dialog's
 * content and works with the children through the fields. Either every child is present or bind
 * throws, naming the first id it could not find.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogScreenLockPasswordBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView settingText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final View dividerView;

  public DialogScreenLockPasswordBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView closeText, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView settingText, @NonNull AppCompatTextView tipText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.contentText = contentText;
    this.settingText = settingText;
    this.tipText = tipText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenLockPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenLockPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here. The root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_screen_lock_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenLockPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order, tv_close first and view_divider last, and only the first
      // missing id reaches the exception.
      id = R.id.tv_close;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The field is typed as plain View, so any widget with this id passes. For the other fields,
      // a different class under the id throws ClassCastException.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The layout root must be an RConstraintLayout, or this cast throws before a binding is
      // built.
      return new DialogScreenLockPasswordBinding((RConstraintLayout) rootView, closeText,
          contentText, settingText, tipText, dividerView);
    }
    // The message carries the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
