/*
 * View binding for the item_empty_push_files_common layout, holding its RelativeLayout root and
 * the ic_empty image view. inflate inflates without attaching, adds the root to the parent itself
 * when attachToParent is true, and then calls bind. bind resolves the single required child by id
 * and fails with NullPointerException naming the missing resource when that child is absent.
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

public final class ItemEmptyPushFilesCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icEmpty;

  public ItemEmptyPushFilesCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icEmpty) {
    this.rootView = rootView;
    this.icEmpty = icEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyPushFilesCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyPushFilesCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_push_files_common, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyPushFilesCommonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to the shared throw, with id still set to the id
    // that was looked up last.
    missingId: {
      id = R.id.ic_empty;
      AppCompatImageView icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a missing ic_empty is reported
      // before a wrong root type would be.
      return new ItemEmptyPushFilesCommonBinding((RelativeLayout) rootView, icEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
