/*
 * Holds typed references to the title, the text field and two action views of the edit_dialog
 * layout, whose root is an RRelativeLayout. inflate builds the tree and passes it to bind, which
 * finds the four children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRelativeLayout;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  public final RRelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogConfirmCancle;

  @NonNull
  public final AppCompatTextView dialogConfirmSure;

  @NonNull
  public final REditText edittext;

  @NonNull
  public final AppCompatTextView title;

  public EditDialogBinding(@NonNull RRelativeLayout rootView,
      @NonNull AppCompatTextView dialogConfirmCancle,
      @NonNull AppCompatTextView dialogConfirmSure, @NonNull REditText edittext,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.dialogConfirmCancle = dialogConfirmCancle;
    this.dialogConfirmSure = dialogConfirmSure;
    this.edittext = edittext;
    this.title = title;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm, text field, title. If only the title is absent,
      // the first three succeed and the exception names title.
      id = R.id.dialog_confirm_cancle;
      AppCompatTextView dialogConfirmCancle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCancle == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_sure;
      AppCompatTextView dialogConfirmSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmSure == null) {
        break missingId;
      }

      id = R.id.edittext;
      REditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is an RRelativeLayout.
      return new EditDialogBinding((RRelativeLayout) rootView, dialogConfirmCancle,
          dialogConfirmSure, edittext, title);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
