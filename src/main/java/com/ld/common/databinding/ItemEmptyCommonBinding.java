/*
 * View binding for the item_empty_common layout. It holds the RelativeLayout root twice, as
 * rootView and as emptyCommonRoot, together with the ic_empty image view. inflate inflates without
 * attaching, adds the root to the parent itself when asked, and then calls bind. bind casts the
 * root, finds ic_empty by id, and throws NullPointerException naming the missing resource if that
 * child is absent.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;

public final class ItemEmptyCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final RelativeLayout emptyCommonRoot;

  @NonNull
  public final AppCompatImageView icEmpty;

  public ItemEmptyCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyCommonRoot, @NonNull AppCompatImageView icEmpty) {
    this.rootView = rootView;
    this.emptyCommonRoot = emptyCommonRoot;
    this.icEmpty = icEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_common, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself fills emptyCommonRoot, so no lookup is needed. A root that is not a
      // RelativeLayout fails here with ClassCastException before any id is checked.
      RelativeLayout emptyCommonRoot = (RelativeLayout) rootView;

      id = R.id.ic_empty;
      AppCompatImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      // The break carries id to the error path below, which turns it into a readable resource name
      // for the exception message.
      if (icEmpty == null) {
        break missingId;
      }

      return new ItemEmptyCommonBinding((RelativeLayout) rootView, emptyCommonRoot, icEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
