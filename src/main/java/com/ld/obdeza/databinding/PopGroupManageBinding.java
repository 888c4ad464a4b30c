/*
 * Holds typed references to the root LinearLayout and three text views of the pop_group_manage
 * layout. The inflate overloads produce the view tree and pass it to bind. bind finds each child
 * by id in a fixed order and either builds the holder or throws naming the first missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class PopGroupManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView change;

  @NonNull
  public final AppCompatTextView delete;

  /**
   * Stores the given views without checking them; only bind guarantees they come from rootView's
   * tree.
   */
  public PopGroupManageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView change, @NonNull AppCompatTextView delete) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.change = change;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the value passed to bind is the inflated root, never
    // parent; attaching happens through addView afterwards.
    View root = inflater.inflate(R.layout.pop_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupManageBinding bind(@NonNull View rootView) {
    // Each break leaves with id set to the first view that is missing.
    int id;
    // With cancel and change present but delete absent, the block exits with id equal to
    // R.id.delete, and the message ends with id/delete.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      AppCompatTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast can still throw a ClassCastException if the top
      // element is not a LinearLayout.
      return new PopGroupManageBinding((LinearLayout) rootView, cancel, change, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
